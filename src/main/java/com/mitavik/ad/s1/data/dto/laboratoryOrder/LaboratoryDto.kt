/*
 * The laboratory of a laboratory order, read from JSON by Gson. Its currency may be null.
 */
package com.mitavik.ad.s1.data.dto.laboratoryOrder

import com.google.gson.annotations.SerializedName

data class LaboratoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("currency")
    val currency: String?,
)
