/*
 * Converts a UserDto into the domain User by copying each field one-for-one. The only exception is
 * the civil ID and name fields, which fall back to empty strings when null. The mapping is a
 * single call with no shared state, so one instance can serve any number of conversions.
 */
package com.mitavik.ad.s1.data.mappers.user

import com.mitavik.ad.s1.data.dto.user.UserDto
import com.mitavik.ad.s1.domain.models.user.User

/**
 * These defaults are empty strings rather than null. Code reading a mapped User must test for an
 * empty civilID or name, not for null, to tell whether the server sent one. Fields such as email,
 * avatarUrl, countryId and the blood pressure values keep whatever the DTO held.
 */
class UserMapperImpl : UserMapper {
    /**
     * A null civilID, firstName, secondName or lastName becomes an empty string. Unlike
     * ChildMapperImpl, secondName also gets this default. Other fields pass through unchanged.
     */
    override fun mapData(inputData: UserDto): User = User(
        id = inputData.id,
        civilID = inputData.civilID ?: "",
        firstName = inputData.firstName ?: "",
        secondName = inputData.secondName ?: "",
        lastName = inputData.lastName ?: "",
        birthDate = inputData.birthDate,
        gender = inputData.gender,
        addressHome = inputData.addressHome,
        addressWork = inputData.addressWork,
        email = inputData.email,
        insurance = inputData.insurance,
        avatarUrl = inputData.avatarUrl,
        telehealthAgreement = inputData.telehealthAgreement,
        appointmentPushNotifications = inputData.appointmentPushNotifications,
        promotionalPushNotifications = inputData.promotionalPushNotifications,
        height = inputData.height,
        weight = inputData.weight,
        smoking = inputData.smoking,
        alcohol = inputData.alcohol,
        recreationalDrugs = inputData.recreationalDrugs,
        allergies = inputData.allergies,
        medications = inputData.medications,
        vaccinations = inputData.vaccinations,
        medicalProblems = inputData.medicalProblems,
        bloodPressureUpper = inputData.bloodPressureUpper,
        bloodPressureLower = inputData.bloodPressureLower,
        haveChildren = inputData.haveChildren,
        insuranceNum = inputData.insuranceNum,
        freshdeskRestoreId = inputData.freshdeskRestoreId,
        headCircumference = inputData.headCircumference,
        countryId = inputData.countryId
    )
}
