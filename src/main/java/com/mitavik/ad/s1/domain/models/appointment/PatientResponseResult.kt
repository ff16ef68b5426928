/*
 * Appointment id paired with an optional currency and cost.
 */
package com.mitavik.ad.s1.domain.models.appointment

data class PatientResponseResult(
    val appointmentId: Int,
    val currency: String?,
    val cost: Float?
)
