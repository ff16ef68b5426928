/*
 * Profile fields: the identity fields are fixed, while email, phone and smsToken are mutable and
 * may be set after construction.
 */
package com.mitavik.ad.s1.domain.models.user

data class Profile(
    val firstName: String,
    val secondName: String?,
    val lastName: String,
    val birthDate: String,
    val civilID: String,
    val gender: String,
    var email: String? = null,
    var phone: String? = null,
    var smsToken: String? = null,
    val pairedDoctorId: Int? = null
)
