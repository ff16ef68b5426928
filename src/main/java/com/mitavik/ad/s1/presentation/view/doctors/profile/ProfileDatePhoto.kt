/*
 * Carries one DoctorInfoItem entry that pairs a photo and name with consultation date, status,
 * reason, duration and calling mode.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

import com.mitavik.ad.s1.domain.models.appointment.ConsultationStatusType

/**
 * Only photo and consultationStatusType must be non-null; all other fields may be null.
 */
data class ProfileDatePhoto(
    val photo: String,
    val nameLine: String?,

    val specialty: String?,
    val gender: String?,
    val date: String?,
    val consultationStatusType: ConsultationStatusType,
    val reason:String?,
    val duration:String?,
    val callingMode:String?,
    val statusTitle:String?,
    val statusSubTitle:String?
) : DoctorInfoItem()
