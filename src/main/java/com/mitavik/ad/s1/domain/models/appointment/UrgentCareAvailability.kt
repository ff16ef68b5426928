/*
 * Urgent care check result with an optional error message and an optional pending appointment id.
 */
package com.mitavik.ad.s1.domain.models.appointment

data class UrgentCareAvailability(
    val errorMessage: String?,
    val pendingAppointmentId: Int?,
)
