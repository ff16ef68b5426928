/*
 * Implements the flow data source over AuthApiFunctions. Each method starts the request, awaits
 * its Deferred inside a lambda, and passes that lambda with a text label to safeApiResult, whose
 * Result is returned unchanged.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowBannerDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowDataDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowDto

/**
 * The api is passed in rather than built here, so one AuthApiFunctions instance serves all three
 * calls.
 */
class StigmatizedFlowDataSourceImpl(val api : AuthApiFunctions) : StigmatizedFlowDataSource {

    override suspend fun getStigmatizedFlows(): Result<List<StigmatizedFlowDto>> =
        safeApiResult(
            call = {api.getStigmatizedFlows().await()},
            place = "Stigmatized FLows"
        )

    /**
     * flowId goes straight into the request path, with no check on its value here.
     */
    override suspend fun getStigmatizedFlowById(flowId: Int): Result<StigmatizedFlowDataDto> =
        safeApiResult(
            call = {api.getStigmatizedFlowById(flowId).await()},
            place = "Stigmatized flow by id"
        )

    override suspend fun getStigmatizedFlowBanners(flowId: Int): Result<List<StigmatizedFlowBannerDto>> =
        safeApiResult(
            call = {api.getStigmatizedFlowBanners(flowId).await()},
            place = "Stigmatized flow banners"
        )
}
