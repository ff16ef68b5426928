/*
 * Holds one prescription line item as Gson reads it from JSON, with snake_case keys mapped to
 * camelCase properties through SerializedName.
 */
package com.mitavik.ad.s1.data.dto.prescription

import com.google.gson.annotations.SerializedName

data class PrescriptionItemsDto(
    val id: Int,
    @SerializedName("medication_id")
    val medicationId: Int,
    val refills: Int,
    val duration: String?,
    val regimen: String?,
    val indication: String?,
    val dosage: String?,
    @SerializedName("dosage_per_kg")
    val dosagePerKg: Boolean,
)
