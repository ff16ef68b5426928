/*
 * Declares the list contract that converts stigmatized flow DTOs into a list of domain flows.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow

interface StigmatizedFlowsMapper : MapperList<List<StigmatizedFlowDto>,List<StigmatizedFlow>> {
}
