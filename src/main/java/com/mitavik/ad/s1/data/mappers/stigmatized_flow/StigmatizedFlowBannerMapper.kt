/*
 * Declares the contract that converts one stigmatized flow banner DTO into its domain banner
 * model.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowBannerDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner

interface StigmatizedFlowBannerMapper :
    Mapper<StigmatizedFlowBannerDto, StigmatizedFlowBanner> {
}
