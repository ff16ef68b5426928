/*
 * Builds a UserRequestDto from a Profile and a CivilIdDto, so data moves from domain to DTO, the
 * reverse of the other user mappers.
 */
package com.mitavik.ad.s1.data.mappers.user

import com.mitavik.ad.s1.data.dto.fileUpload.CivilIdDto
import com.mitavik.ad.s1.data.dto.user.UserRequestDto
import com.mitavik.ad.s1.domain.models.user.Profile

class UserDtoMapperImpl : UserDtoMapper {
    /**
     * Profile's secondName is sent as middle_name. cardFront and cardBack come from civilIdDto,
     * and every other value comes from the profile as is, with no defaults added.
     */
    override fun mapData(inputData: Profile, civilIdDto: CivilIdDto): UserRequestDto =
        UserRequestDto(
            email = inputData.email,
            civil_id = inputData.civilID,
            first_name = inputData.firstName,
            middle_name = inputData.secondName,
            last_name = inputData.lastName,
            birth_date = inputData.birthDate,
            gender = inputData.gender,
            cardFront = civilIdDto.frontDto,
            cardBack = civilIdDto.backDto,
            pairedDoctorId = inputData.pairedDoctorId,
        )
}
