/*
 * Doctor subtype adding contact, social, license, language, education and tariff details to the
 * base fields that it passes up to Doctor.
 */
package com.mitavik.ad.s1.domain.models.doctor

import com.mitavik.ad.s1.domain.models.specialties.Specialty

/**
 * Only nine arguments reach Doctor, so active and expertise always keep Doctor's defaults, true
 * and an empty string.
 */
class DoctorProfile(
    id: Int,
    title: String?,
    firstName: String?,
    middleName: String?,
    lastName: String?,
    picture: String,
    specialty: Specialty?,
    gender: String?,
    name: String?,
    val socialFacebook: String?,
    val socialInstgram: String?,
    val socialLinkedIn: String?,
    val socialTwitter: String?,
    val phone: String?,
    val email: String?,
    val birthDate: String?,
    val civilId: String?,
    val languages: List<String>?,
    val licenseExpiryDate: String?,
    val licenseNumber: String?,
    val areasOfExpertise: String?,
    val experience: String?,
    val educations: List<EducationPractitioner>,
    val tariffs: List<TariffPractitioner>
) : Doctor(id, title, firstName, middleName, lastName, picture, specialty, gender, name)
