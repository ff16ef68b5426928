package com.mitavik.ad.s1.domain.repository.stigmatized_flow

import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner

interface StigmatizedFlowRepository {
    suspend fun getStigmatizedFlows(): List<StigmatizedFlow>
    suspend fun getStigmatizedFlowBanners(flowId:Int): List<StigmatizedFlowBanner>
    /**
     * Returns a non-null flow, unlike the list getters, so an unknown flowId cannot come back as
     * null.
     */
    suspend fun getStigmatizedFlowById(flowId:Int): StigmatizedFlow
}
