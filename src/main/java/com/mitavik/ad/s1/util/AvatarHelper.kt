/*
 * Overloads that map a gender value to a drawable resource id. "F", compared case-insensitively,
 * selects the female image. Anything else selects the male image, including a null object or a
 * null gender. The User overload picks from the avatar pair, and all other overloads pick from the
 * doctor pair.
 */
package com.mitavik.ad.s1.util

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.dto.doctor.ProviderDataDto
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.presentation.view.doctors.profile.ProfileDatePhoto
import com.mitavik.ad.s1.presentation.view.doctors.profile.ProfilePhoto

fun getAvatar(user: User?): Int {
    return if (user?.gender != null && user.gender.equals("F", true)) R.drawable.ic_f_avatar
    else R.drawable.ic_m_avatar
}

fun getAvatar(user: ProviderDataDto?): Int {
    return if (user?.gender != null && user.gender.equals("F", true)) R.drawable.ic_f_doctor
    else R.drawable.ic_m_doctor
}

fun getAvatar(user: Doctor?): Int {
    return if (user?.gender != null && user.gender.equals("F", true)) R.drawable.ic_f_doctor
    else R.drawable.ic_m_doctor
}

fun getAvatar(user: ProfilePhoto?): Int {
    return if (user?.gender != null && user.gender.equals("F", true)) R.drawable.ic_f_doctor
    else R.drawable.ic_m_doctor
}

fun getAvatar(user: ProfileDatePhoto?): Int {
    return if (user?.gender != null && user.gender.equals("F", true)) R.drawable.ic_f_doctor
    else R.drawable.ic_m_doctor
}

/**
 * Takes the raw gender string directly, so "f" also counts as female.
 */
fun getAvatar(gender: String?): Int {
    return if (gender != null && gender.equals("F", true)) R.drawable.ic_f_doctor
    else R.drawable.ic_m_doctor
}
