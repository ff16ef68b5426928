/*
 * Suspend contract for flow data that returns the Result envelope rather than raw Retrofit
 * responses, so callers do not work with Deferred or Response types. Both id methods take the flow
 * id.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowBannerDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowDataDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowDto

interface StigmatizedFlowDataSource {

    suspend fun getStigmatizedFlows(): Result<List<StigmatizedFlowDto>>

    suspend fun getStigmatizedFlowById(flowId: Int): Result<StigmatizedFlowDataDto>

    suspend fun getStigmatizedFlowBanners(flowId: Int): Result<List<StigmatizedFlowBannerDto>>
}
