/*
 * Describes a delivery address exchanged through Gson, mapping snake_case JSON keys such as
 * address_line1, phone_number and user_id onto camelCase properties.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * Coordinates lat and long are kept as strings, not numbers, and every field, including the
 * default flag, may be null.
 */
data class DeliveryAddressDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("address_line1")
    var addressLine1: String? = null,
    @SerializedName("address_line2")
    var addressLine2: String? = null,
    @SerializedName("notes")
    var notes: String? = null,

    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    @SerializedName("default")
    var default: Boolean? = null,

    @SerializedName("lat")
    var lat: String? = null,

    @SerializedName("long")
    var long: String? = null,

    @SerializedName("user_id")
    var userId: Int? = null,


    )
