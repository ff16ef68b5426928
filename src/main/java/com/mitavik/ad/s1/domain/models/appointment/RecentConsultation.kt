/*
 * Links a consultation id to its provider, patient and symptom; only the provider can be
 * reassigned.
 */
package com.mitavik.ad.s1.domain.models.appointment

import com.mitavik.ad.s1.domain.models.doctor.Doctor

data class RecentConsultation(
    val id: Int,
    var provider: Doctor,
    val patient: AppointmentResponse.Patient,
    val symptom: AppointmentResponse.Symptom
)
