/*
 * Declares the contract that converts one stigmatized flow DTO into a domain stigmatized flow
 * model.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow

interface StigmatizedFlowMapper : Mapper<StigmatizedFlowDto, StigmatizedFlow> {
}
