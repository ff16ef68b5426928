/*
 * Gson-mapped medication record; annotated properties read snake_case keys, while unannotated ones
 * match by property name.
 */
package com.mitavik.ad.s1.data.dto.prescription

import com.google.gson.annotations.SerializedName

data class MedicationsDto(
    val id: Int,
    @SerializedName("pharmacyId")
    val pharmacyId: Int,
    @SerializedName("units_per_package")
    val unitsPerPackage: Int?,
    val quantity: Int,
    @SerializedName("generic_name")
    val genericName: String?,
    @SerializedName("commercial_name")
    val commercialName: String,
    val strength: String?,
    val formulation: String?,
    @SerializedName("price_per_package")
    val pricePerPackage: Float
)
