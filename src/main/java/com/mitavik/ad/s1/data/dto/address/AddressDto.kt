/*
 * Gson-mapped address record whose JSON keys "default" and "long" land in isDefault and lng.
 * isSelect has no serialized name and stays false unless the JSON carries an isSelect key.
 */
package com.mitavik.ad.s1.data.dto.address

import com.google.gson.annotations.SerializedName

class AddressDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("default")
    val isDefault: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("address_line1")
    val addressLine1: String?,
    @SerializedName("address_line2")
    val addressLine2: String?,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("long")
    val lng: Double?,
    var isSelect: Boolean = false,
)
