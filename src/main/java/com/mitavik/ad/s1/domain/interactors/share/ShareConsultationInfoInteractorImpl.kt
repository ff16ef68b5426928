/*
 * Passes each call unchanged to the repository. The repository is a public property here, not a
 * private one.
 */
package com.mitavik.ad.s1.domain.interactors.share

import com.mitavik.ad.s1.domain.repository.share.ShareConsultationInfoRepository

@Suppress("unused")
class ShareConsultationInfoInteractorImpl(val shareConsultationInfoRepository: ShareConsultationInfoRepository) :ShareConsultationInfoInteractor {
    /**
     * The returned Flow is the repository's own; nothing here filters or maps its lists.
     */
    override suspend fun getNotificationCountSubscription() = shareConsultationInfoRepository.getNotificationCountSubscription()

    override suspend fun clearMessages() = shareConsultationInfoRepository.clearMessages()
    override suspend fun clearMessage(id: Int) = shareConsultationInfoRepository.clearMessage(id = id)
}
