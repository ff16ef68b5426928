/*
 * Contract for reading stigmatized flows: the full list, one flow by id, and the banners that
 * belong to a flow id.
 */
package com.mitavik.ad.s1.domain.interactors.stigmatized_flow

import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner

interface StigmatizedFlowInteractor {
    suspend fun getStigmatizedFlows(): List<StigmatizedFlow>
    /**
     * Null for an unknown id or a failed request.
     */
    suspend fun getStigmatizedFlowById(flowId: Int): StigmatizedFlow?
    suspend fun getStigmatizedFlowBanners(flowId: Int):List<StigmatizedFlowBanner>
}
