/*
 * Copies a specialty DTO's id, name and active flag into a domain specialty, field for field, with
 * no defaults or checks.
 */
package com.mitavik.ad.s1.data.mappers.specialty

import com.mitavik.ad.s1.data.dto.specialties.SpecialtyDataDto
import com.mitavik.ad.s1.domain.models.specialties.Specialty

class SpecialtyMapperImpl : SpecialtyMapper {
    override fun mapData(inputData: SpecialtyDataDto): Specialty {
        return Specialty(
            id = inputData.id ,
            name = inputData.name ,
            active = inputData.active
        )
    }
}
