/*
 * Holds a child's profile by handing each constructor argument, by name, to UserDto; it declares
 * no fields or logic of its own.
 */
package com.mitavik.ad.s1.data.dto.user.children

import com.mitavik.ad.s1.data.dto.user.UserDto

/**
 * Strings default to empty, while the measurements and medical text fields default to null; id
 * defaults to 0.
 */
class ChildUserDto(
    id: Int = 0,
    civilID: String = "",
    birthDate: String? = "",
    firstName: String = "",
    secondName: String? = "",
    lastName: String = "",
    avatarUrl: String = "",
    gender: String? = "",
    height: Int? = null,
    weight: Int? = null,
    allergies: String? = null,
    vaccinations: String? = null,
    medicalProblems: String? = null,
    medications: String? = null,
    headCircumference: Int? = null,
) : UserDto(
    civilID = civilID,
    firstName = firstName,
    secondName = secondName,
    lastName = lastName,
    birthDate = birthDate,
    gender = gender,
    height = height,
    weight = weight,
    allergies = allergies,
    vaccinations = vaccinations,
    medicalProblems = medicalProblems,
    medications = medications,
    id = id,
    avatarUrl = avatarUrl,
    headCircumference = headCircumference,
)
