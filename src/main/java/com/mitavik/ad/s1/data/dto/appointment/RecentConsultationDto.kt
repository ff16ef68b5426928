/*
 * Describes a recent consultation and reuses the patient and symptom types nested in
 * AppointmentResponseDto. The JSON doctor key fills the mutable, nullable provider property, and
 * the class is Serializable.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.doctor.ProviderDataDto

import java.io.Serializable

data class RecentConsultationDto(
    val id: Int,
    @SerializedName("doctor") var provider: ProviderDataDto?,
    val patient: AppointmentResponseDto.PatientDto,
    val symptom: AppointmentResponseDto.SymptomDto?,
    @SerializedName("other_reason") val otherReason: String?
): Serializable
