/*
 * Child is a User subclass that passes a subset of its constructor arguments up to User and
 * reports itself as a child.
 */
package com.mitavik.ad.s1.domain.models.user

class Child(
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
    headCircumference: Int? = null
) : User(civilID = civilID, id = id, birthDate = birthDate, firstName = firstName, secondName = secondName, lastName = lastName, avatarUrl = avatarUrl, gender = gender, height = height, weight = weight, allergies = allergies, vaccinations = vaccinations, medicalProblems = medicalProblems, medications = medications, headCircumference = headCircumference) {

    /**
     * Returns true where User returns false; User fields not passed up here, such as email,
     * insurance and haveChildren, keep their User defaults.
     */
    override fun isChild(): Boolean = true
}
