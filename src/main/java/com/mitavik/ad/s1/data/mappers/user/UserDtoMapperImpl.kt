package com.mitavik.ad.s1.data.mappers.user

import com.mitavik.ad.s1.data.dto.fileUpload.CivilIdDto
import com.mitavik.ad.s1.data.dto.user.UserRequestDto
import com.mitavik.ad.s1.domain.models.user.Profile

class UserDtoMapperImpl : UserDtoMapper {
    /**
     * front and back come only from civilIdDto; every other field comes from the profile.
     */
    override fun mapData(inputData: Profile, civilIdDto: CivilIdDto): UserRequestDto =
        UserRequestDto(
            email = inputData.email,
            civilID = inputData.civilID,
            firstName = inputData.firstName,
            secondName = inputData.secondName,
            lastName = inputData.lastName,
            birthDate = inputData.birthDate,
            gender = inputData.gender,
            front = civilIdDto.frontDto,
            back = civilIdDto.backDto,
            pairedDoctorId = inputData.pairedDoctorId,
        )
}
