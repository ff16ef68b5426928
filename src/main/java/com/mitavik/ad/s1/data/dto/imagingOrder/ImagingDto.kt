/*
 * Gson-mapped imaging entry with id, name and a currency that may be null.
 */
package com.mitavik.ad.s1.data.dto.imagingOrder

import com.google.gson.annotations.SerializedName

data class ImagingDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("currency")
    val currency: String?,

)
