/*
 * Stores incoming dynamic link data and later returns a nullable result from it; neither call
 * suspends.
 */
package com.mitavik.ad.s1.domain.repository.dynamiclink

import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkData
import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkResult

interface DynamicLinkRepository {

    fun saveDynamicLinkData(dynamicLinkData: DynamicLinkData)
    fun getDynamicLinkResult() : DynamicLinkResult?
}
