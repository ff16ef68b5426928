/*
 * Fetches stigmatized flows, a single flow and a flow's banners from the REST data source and
 * turns each response into domain models through the injected mappers. Each method unwraps the
 * data source's Result. A success with a body goes through the matching mapper. A success without
 * a body, or an error result, yields an empty list or null instead of throwing. The class keeps no
 * state between calls beyond its injected collaborators.
 */
package com.mitavik.ad.s1.data.repository.stigmatized_flow

import com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.StigmatizedFlowDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowBannersMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowsMapper
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner
import com.mitavik.ad.s1.domain.repository.stigmatized_flow.StigmatizedFlowRepository

/**
 * Holds one mapper per response shape: the list of flows, the single flow wrapped inside its
 * response, and the banners of one flow.
 */
class StigmatizedFlowRepositoryImpl(
    private val dataSource: StigmatizedFlowDataSource,
    private val flowsMapper: StigmatizedFlowsMapper,
    private val flowMapper: StigmatizedFlowMapper,
    private val flowBannersMapper: StigmatizedFlowBannersMapper
) : StigmatizedFlowRepository {

    override suspend fun getStigmatizedFlows(): List<StigmatizedFlow> {
        // Binding the result in the when subject lets each branch smart-cast it and read data or
        // exception directly.
        return when (val result = dataSource.getStigmatizedFlows()) {
            is Result.Success -> {
                if (result.data != null) {
                    flowsMapper.mapData(result.data)
                } else {
                    EmptyBodyException()
                    emptyList()
                }
            }

            is Result.Error -> {
                result.exception
                emptyList()
            }
        }
    }

    override suspend fun getStigmatizedFlowById(flowId: Int): StigmatizedFlow? {
        return when (val result = dataSource.getStigmatizedFlowById(flowId)) {
            is Result.Success -> {
                if (result.data != null) {
                    // The single-flow response nests the flow under stigmatizedFlow, so the mapper
                    // gets that inner object rather than the whole body.
                    flowMapper.mapData(result.data.stigmatizedFlow)
                } else {
                    EmptyBodyException()
                    // Callers get null both for a missing body and for an error, so they cannot
                    // tell the two apart.
                    null
                }
            }

            is Result.Error -> {
                result.exception
                null
            }
        }
    }

    override suspend fun getStigmatizedFlowBanners(flowId: Int): List<StigmatizedFlowBanner> {
        return when (val result = dataSource.getStigmatizedFlowBanners(flowId)) {
            is Result.Success -> {
                if (result.data != null) {
                    flowBannersMapper.mapData(result.data)
                } else {
                    EmptyBodyException()
                    emptyList()
                }
            }

            is Result.Error -> {
                result.exception
                emptyList()
            }
        }
    }
}
