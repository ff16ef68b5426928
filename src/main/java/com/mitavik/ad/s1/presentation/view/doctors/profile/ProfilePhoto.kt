/*
 * Carries one DoctorInfoItem entry with a photo, name, specialty and gender.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

/**
 * The four link fields default to null, so callers may omit them.
 */
data class ProfilePhoto(
    val photo: String,
    val nameLine: String,

    val specialty: String?,

    val twitter:String?=null,
    val facebook:String?=null,
    val instagram:String?=null,
    val linked:String?=null,
    val gender: String?
) : DoctorInfoItem()
