/*
 * Converts stigmatized flow banner DTOs into domain banners, one at a time or as a list by running
 * the single overload on each element. Absent text fields become empty strings, and the DTO's
 * content and link become infoContent and contentLink.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowBannerDto
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner

class StigmatizedFlowBannerMapperImpl(
    private val symptomMapperImpl: SymptomMapper
) : StigmatizedFlowBannerMapper ,
    StigmatizedFlowBannersMapper{
    override fun mapData(inputData: StigmatizedFlowBannerDto): StigmatizedFlowBanner {
        return StigmatizedFlowBanner(
            id = inputData.id ,
            name = inputData.name ?: "" ,
            icon = inputData.icon ?: "" ,
            title = inputData.title ?: "" ,
            infoContent = inputData.content ?: "" ,
            contentLink = inputData.link ?: "" ,
            symptom = inputData.symptom?.let { symptomMapperImpl.mapData(it) }
        )
    }

    override fun mapData(inputData: List<StigmatizedFlowBannerDto>): List<StigmatizedFlowBanner> {
        return inputData.map { mapData(it) }
    }
}
