/*
 * Hands dynamic link data to a DynamicLinkRepository and reads the result back from it. Neither
 * call suspends, and any state between the save and the read lives in the repository.
 */
package com.mitavik.ad.s1.domain.interactors.dynamiclink

import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkData
import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkResult
import com.mitavik.ad.s1.domain.repository.dynamiclink.DynamicLinkRepository

class DynamicLinkInteractorImpl(
    private val dynamicLinkRepository: DynamicLinkRepository
) : DynamicLinkInteractor {
    override fun saveDynamicLinkData(dynamicLinkData: DynamicLinkData) {
        dynamicLinkRepository.saveDynamicLinkData(dynamicLinkData)
    }

    override fun getDynamicLinkResult(): DynamicLinkResult? {
        return dynamicLinkRepository.getDynamicLinkResult()
    }
}
