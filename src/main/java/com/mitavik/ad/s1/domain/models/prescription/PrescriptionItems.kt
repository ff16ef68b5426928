/*
 * Describes one prescription line, linked to a medication by medicationId; dosage is required,
 * while duration, regimen and indication may be null.
 */
package com.mitavik.ad.s1.domain.models.prescription

import java.io.Serializable

data class PrescriptionItems(
    val id: Int,
    val medicationId: Int,
    val refills: Int,
    val duration: String?,
    val regimen: String?,
    val indication: String?,
    val dosage: String,
    val dosagePerKg: Boolean
):Serializable
