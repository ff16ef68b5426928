/*
 * Holds a prescription's status, nullable update Date and items, linked to a pharmacy by id.
 */
package com.mitavik.ad.s1.domain.models.prescription

import java.io.Serializable
import java.util.Date

data class PrescriptionDetails(
    val id: Int,
    val pharmacyId: Int,
    val status: String,
    val updatedAt: Date?,
    val prescriptionItems: List<PrescriptionItems>
):Serializable
