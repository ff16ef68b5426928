/*
 * Carries one DoctorInfoItem entry that holds a single nullable value.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

data class ProfileValue(
    val value: String?
) : DoctorInfoItem()
