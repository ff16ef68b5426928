/*
 * Declares the settings operations that callers use. The version check, the full settings and the
 * health data credentials are coroutine calls. The appointment, page and support chat settings are
 * plain synchronous getters.
 */
package com.mitavik.ad.s1.domain.interactors.settings

import com.mitavik.ad.s1.domain.models.settings.AppointmentSettings
import com.mitavik.ad.s1.domain.models.settings.HealthDataCredentials
import com.mitavik.ad.s1.domain.models.settings.PagesSettings
import com.mitavik.ad.s1.domain.models.settings.SettingsModel
import com.mitavik.ad.s1.domain.models.settings.SupportChatConfig

interface SettingsInteractor {
    suspend fun checkAppVersion(version: String): Boolean
    suspend fun getSettings(): SettingsModel
    fun getAppointmentSettings(): AppointmentSettings?
    fun getPageSettings(): PagesSettings
    fun getSupportConfig(): SupportChatConfig?
    suspend fun getHealthDataCredentials(): HealthDataCredentials?
}
