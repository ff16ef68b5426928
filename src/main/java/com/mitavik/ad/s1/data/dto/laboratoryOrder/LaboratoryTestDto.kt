/*
 * One test a laboratory offers, with its name and price, read from JSON by Gson.
 */
package com.mitavik.ad.s1.data.dto.laboratoryOrder

import com.google.gson.annotations.SerializedName

data class LaboratoryTestDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Double
)
