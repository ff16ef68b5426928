/*
 * Declares the list contract that converts stigmatized flow banner DTOs into a list of domain
 * banners.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowBannerDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner

interface StigmatizedFlowBannersMapper :
    MapperList<List<StigmatizedFlowBannerDto>, List<StigmatizedFlowBanner>> {
}
