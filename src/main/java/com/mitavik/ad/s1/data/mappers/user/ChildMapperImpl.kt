/*
 * Builds a domain Child from a ChildUserDto field by field, replacing a null civilID, firstName or
 * lastName with an empty string. The class holds no state.
 */
package com.mitavik.ad.s1.data.mappers.user

import com.mitavik.ad.s1.data.dto.user.children.ChildUserDto
import com.mitavik.ad.s1.domain.models.user.Child

class ChildMapperImpl : ChildMapper {
    /**
     * secondName gets no empty-string default here, unlike in UserMapperImpl. It passes through
     * unchanged along with birthDate, gender and the measurement and medical fields.
     */
    override fun mapData(inputData: ChildUserDto): Child = Child(
        id = inputData.id,
        civilID = inputData.civilID ?: "",
        birthDate = inputData.birthDate,
        firstName = inputData.firstName ?: "",
        secondName = inputData.secondName,
        lastName = inputData.lastName ?: "",
        avatarUrl = inputData.avatarUrl,
        gender = inputData.gender,
        height = inputData.height,
        weight = inputData.weight,
        allergies = inputData.allergies,
        medications = inputData.medications,
        vaccinations = inputData.vaccinations,
        medicalProblems = inputData.medicalProblems,
        headCircumference = inputData.headCircumference,
    )
}
