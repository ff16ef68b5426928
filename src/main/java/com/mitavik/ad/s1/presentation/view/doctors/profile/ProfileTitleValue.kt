/*
 * Carries one DoctorInfoItem entry as a title and value pair, and either may be null.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

data class ProfileTitleValue(
    val title: String?,
    val value: String?
) : DoctorInfoItem()
