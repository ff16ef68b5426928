/*
 * Prescription header that maps snake_case JSON keys to its pharmacy id, timestamp and item list.
 */
package com.mitavik.ad.s1.data.dto.prescription

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PrescriptionDetailsDto(
    val id: Int,
    @SerializedName("pharmacy_id")
    val pharmacyId: Int,
    val status: String,
    @SerializedName("updated_at")
    val updatedAt: Date?,
    @SerializedName("prescription_items")
    val prescriptionItems: List<PrescriptionItemsDto>
)
