package com.mitavik.ad.s1.domain.interactors.stigmatized_flow

import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner

interface StigmatizedFlowInteractor {
    suspend fun getStigmatizedFlows(): List<StigmatizedFlow>
    /**
     * The result is non-null, so callers have no null to check for an unknown id.
     */
    suspend fun getStigmatizedFlowById(flowId: Int): StigmatizedFlow
    suspend fun getStigmatizedFlowBanners(flowId: Int):List<StigmatizedFlowBanner>
}
