/*
 * Converts specialty group DTOs into domain groups, one at a time or as a list. The list overload
 * runs the single overload on each element, and that overload hands each nested specialty to the
 * injected specialty mapper.
 */
package com.mitavik.ad.s1.data.mappers.specialty

import com.mitavik.ad.s1.data.dto.specialties.SpecialtyGroupDataDto
import com.mitavik.ad.s1.domain.models.specialties.SpecialtyGroup

class SpecialtyGroupMapperImpl(
    private val specialtyMapper: SpecialtyMapper
) : SpecialtyGroupMapper, SpecialtyGroupListMapper {
    override fun mapData(inputData: SpecialtyGroupDataDto): SpecialtyGroup {
        return SpecialtyGroup(
            id = inputData.id,
            name = inputData.group_name,
            specialties = inputData.specialties.map { specialtyMapper.mapData(it) },
            isSingle = inputData.isSingle,
            icon = inputData.icon
        )
    }

    /**
     * Keeps input order and size, so an empty list yields an empty list.
     */
    override fun mapData(inputData: List<SpecialtyGroupDataDto>): List<SpecialtyGroup> {
        return inputData.map { mapData(it) }
    }
}
