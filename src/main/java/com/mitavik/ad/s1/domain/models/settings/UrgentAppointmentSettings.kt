/*
 * Carries two booleans, urgentEnabled and urgentAvailable, as one immutable value.
 */
package com.mitavik.ad.s1.domain.models.settings

data class UrgentAppointmentSettings(
    val urgentEnabled: Boolean,
    val urgentAvailable: Boolean
)
