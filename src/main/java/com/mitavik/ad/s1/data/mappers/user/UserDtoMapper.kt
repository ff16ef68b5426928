/*
 * Declares how a domain Profile and the uploaded civil ID card data are combined into a
 * UserRequestDto.
 */
package com.mitavik.ad.s1.data.mappers.user

import com.mitavik.ad.s1.data.dto.fileUpload.CivilIdDto
import com.mitavik.ad.s1.data.dto.user.UserRequestDto
import com.mitavik.ad.s1.domain.models.user.Profile

interface UserDtoMapper {
    fun mapData(inputData: Profile, civilIdDto: CivilIdDto): UserRequestDto
}
