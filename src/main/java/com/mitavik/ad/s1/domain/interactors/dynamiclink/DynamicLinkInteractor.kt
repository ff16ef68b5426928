/*
 * Declares a synchronous save-and-read pair: dynamic link data is stored, and a result, which may
 * be null, is read back later.
 */
package com.mitavik.ad.s1.domain.interactors.dynamiclink

import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkData
import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkResult

interface DynamicLinkInteractor {
    fun saveDynamicLinkData(dynamicLinkData: DynamicLinkData)

    fun getDynamicLinkResult(): DynamicLinkResult?
}
