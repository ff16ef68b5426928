/*
 * Converts precaution DTOs to domain precautions, one at a time or as a list, by copying each
 * field unchanged.
 */
package com.mitavik.ad.s1.data.mappers.precautions

import com.mitavik.ad.s1.data.dto.precaution.PrecautionDataDto
import com.mitavik.ad.s1.domain.models.precautions.Precaution

class PrecautionMapperImpl : PrecautionMapper, PrecautionListMapper {

    /**
     * Copies all seven fields one-to-one, with no defaults or checks applied.
     */
    override fun mapData(inputData: PrecautionDataDto): Precaution {
        return with(inputData) {
            Precaution(
                id = id,
                icon = icon,
                name = name,
                description = description,
                link = link,
                position = position,
                active = active
            )
        }
    }

    /**
     * Keeps the input order and size, so an empty list yields an empty list.
     */
    override fun mapData(inputData: List<PrecautionDataDto>): List<Precaution> {
        return inputData.map {
            mapData(it)
        }
    }

}
