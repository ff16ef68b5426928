/*
 * Converts stigmatized flow DTOs into domain flows, one at a time or as a list mapped element by
 * element. Missing text fields become empty strings, the image URL becomes the icon, and gender
 * becomes the gender code.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowDto
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow

class StigmatizedFlowMapperImpl(
    private val symptomMapperImpl: SymptomMapper
) : StigmatizedFlowMapper , StigmatizedFlowsMapper{
    override fun mapData(inputData: StigmatizedFlowDto): StigmatizedFlow {
       return StigmatizedFlow(
            id = inputData.id ,
            name = inputData.name ?: "" ,
            code = inputData.code ?: "" ,
            description = inputData.description ?: "" ,
            icon = inputData.imageUrl ?: "" ,
            genderCode = inputData.gender ?: "",
            symptoms = inputData.symptoms?.map {symptomMapperImpl.mapData(it) } ?: emptyList()
        )
    }

    override fun mapData(inputData: List<StigmatizedFlowDto>): List<StigmatizedFlow> {
        return inputData.map { mapData(it) }
    }
}
