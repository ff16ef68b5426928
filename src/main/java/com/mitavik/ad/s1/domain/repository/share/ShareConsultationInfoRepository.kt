package com.mitavik.ad.s1.domain.repository.share

import kotlinx.coroutines.flow.Flow

interface ShareConsultationInfoRepository {
    /**
     * Emits lists of ids; with no stored ids the list is empty.
     */
    suspend fun getNotificationCountSubscription(): Flow<List<Int>>

    suspend fun clearMessage(id: Int)
    suspend fun clearMessages()
    suspend fun notifyNewMessage(id: Int)
}
