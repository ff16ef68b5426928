/*
 * Declares access to app settings: suspending calls fetch the whole settings model, nullable
 * health-data credentials and a Boolean check for a given version string, while appointment, page
 * and support-chat settings are read without suspending.
 */
package com.mitavik.ad.s1.domain.repository.settings

import com.mitavik.ad.s1.domain.models.settings.AppointmentSettings
import com.mitavik.ad.s1.domain.models.settings.HealthDataCredentials
import com.mitavik.ad.s1.domain.models.settings.PagesSettings
import com.mitavik.ad.s1.domain.models.settings.SettingsModel
import com.mitavik.ad.s1.domain.models.settings.SupportChatConfig

interface SettingRepository {

    suspend fun getSettings(): SettingsModel

    suspend fun getHealthDataCredentials(): HealthDataCredentials?

    fun getAppointmentSettings(): AppointmentSettings?

    fun getPageSettings(): PagesSettings

    fun getSupportConfig(): SupportChatConfig?

    suspend fun getAppVersion(version: String): Boolean

}
