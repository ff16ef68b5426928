/*
 * Shares the latest consultation id with every subscriber through one conflated broadcast channel.
 * notifyNewMessages publishes ids. Each flow from getShareNotificationSubscription first gets the
 * current value, then later ones, and rapid sends may collapse to the newest.
 */
package com.mitavik.ad.s1.data.datasources.share

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class ShareConsultationDataSourceImpl : ShareConsultationInfoDataSource {

    private val initialValue = 1

    // Conflated channel seeded with an initial value of 1
    private val shareInfoChannel = ConflatedBroadcastChannel<Int>(initialValue)

    override suspend fun notifyNewMessages(id: Int) {
        shareInfoChannel.send(id)
    }

    override suspend fun getShareNotificationSubscription(): Flow<Int> {
        return shareInfoChannel.asFlow()
    }

}
