/*
 * Delegates every StigmatizedFlowInteractor call to StigmatizedFlowRepository. Flow ids are passed
 * through by name, and the lists and the nullable flow come back unchanged.
 */
package com.mitavik.ad.s1.domain.interactors.stigmatized_flow

import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow
import com.mitavik.ad.s1.domain.repository.stigmatized_flow.StigmatizedFlowRepository

class StigmatizedFlowInteractorImpl(private val stigmatizedFlowRepository: StigmatizedFlowRepository) : StigmatizedFlowInteractor {
    override suspend fun getStigmatizedFlows(): List<StigmatizedFlow> = stigmatizedFlowRepository.getStigmatizedFlows()

    override suspend fun getStigmatizedFlowById(flowId: Int): StigmatizedFlow? = stigmatizedFlowRepository.getStigmatizedFlowById(flowId = flowId)

    /**
     * The return type is not declared here; it is inferred from the repository call and follows
     * that method's return type.
     */
    override suspend fun getStigmatizedFlowBanners(flowId: Int) = stigmatizedFlowRepository.getStigmatizedFlowBanners(flowId = flowId)

}
