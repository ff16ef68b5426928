/*
 * Contract for a subscription flow of integer lists and for clearing messages.
 */
package com.mitavik.ad.s1.domain.interactors.share

import kotlinx.coroutines.flow.Flow

interface ShareConsultationInfoInteractor {
    suspend fun getNotificationCountSubscription() : Flow<List<Int>>
    suspend fun clearMessages()
    suspend fun clearMessage(id: Int)
}
