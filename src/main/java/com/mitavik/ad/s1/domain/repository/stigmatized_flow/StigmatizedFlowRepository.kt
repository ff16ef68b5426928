package com.mitavik.ad.s1.domain.repository.stigmatized_flow

import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner

interface StigmatizedFlowRepository {
    suspend fun getStigmatizedFlows(): List<StigmatizedFlow>
    suspend fun getStigmatizedFlowBanners(flowId:Int): List<StigmatizedFlowBanner>
    /**
     * Unlike the list getters, which fall back to empty lists, an unknown flowId or a failed
     * request comes back as null.
     */
    suspend fun getStigmatizedFlowById(flowId:Int): StigmatizedFlow?
}
