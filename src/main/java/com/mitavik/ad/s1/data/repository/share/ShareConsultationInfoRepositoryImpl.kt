/*
 * Keeps a stored set of share notification ids in step with a data source stream. Each change
 * first updates preferences, then calls notifyNewMessages so that subscribers re-read the set. The
 * mapped flow turns the stored strings into ints.
 */
package com.mitavik.ad.s1.data.repository.share

import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.share.ShareConsultationInfoDataSource
import com.mitavik.ad.s1.domain.repository.share.ShareConsultationInfoRepository
import com.mitavik.ad.s1.presentation.notify.fcm.NotificationHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.KoinComponent

class ShareConsultationInfoRepositoryImpl(
    private val shareConsultationInfoDataSource: ShareConsultationInfoDataSource,
    private val preferencesDataSource: PreferencesDataSource,
    private val notificationHandler: NotificationHandler
) : ShareConsultationInfoRepository, KoinComponent {

    private val SHARE_NOTIFICATION_KEY = "shareKey"
    override suspend fun notifyNewMessage(id: Int) {
        // Save before notifying, so a subscriber that re-reads the set already sees this id.
        preferencesDataSource.saveStringToArrayStringsPreferences(SHARE_NOTIFICATION_KEY,id.toString())
        shareConsultationInfoDataSource.notifyNewMessages(id)
    }
    override suspend fun getNotificationCountSubscription(): Flow<List<Int>> {
        return shareConsultationInfoDataSource.getShareNotificationSubscription()
            .map {
                // The emitted value is ignored. A missing set gives an empty list, and a stored
                // string that is not numeric makes toInt throw.
                preferencesDataSource.getStringSetFromPreferences(key = SHARE_NOTIFICATION_KEY).orEmpty().map {
                    it.toInt()
                }
        }
    }

    override suspend fun clearMessages() {
        preferencesDataSource.clearPreferenceValue(SHARE_NOTIFICATION_KEY)
        // The value passed does not reach subscribers, since the mapped flow only re-reads
        // preferences.
        shareConsultationInfoDataSource.notifyNewMessages(0)
    }

    override suspend fun clearMessage(id: Int) {
        notificationHandler.removeNotificationById(id)
        preferencesDataSource.deleteStringFromSetPreferences(SHARE_NOTIFICATION_KEY, value = id.toString())
        shareConsultationInfoDataSource.notifyNewMessages(id)   
    }
}
