/*
 * Contract for publishing a consultation id and subscribing to a Flow of such ids.
 */
package com.mitavik.ad.s1.data.datasources.share

import kotlinx.coroutines.flow.Flow

interface ShareConsultationInfoDataSource {
    suspend fun notifyNewMessages(id: Int)
    suspend fun getShareNotificationSubscription(): Flow<Int>
}
