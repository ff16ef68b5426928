/*
 * Implements SettingsInteractor by passing each call unchanged to the injected SettingRepository.
 * It adds no caching, mapping or error handling of its own, so every result, null or exception
 * comes straight from the repository.
 */
package com.mitavik.ad.s1.domain.interactors.settings

import com.mitavik.ad.s1.domain.models.settings.AppointmentSettings
import com.mitavik.ad.s1.domain.models.settings.HealthDataCredentials
import com.mitavik.ad.s1.domain.models.settings.PagesSettings
import com.mitavik.ad.s1.domain.models.settings.SettingsModel
import com.mitavik.ad.s1.domain.models.settings.SupportChatConfig
import com.mitavik.ad.s1.domain.repository.settings.SettingRepository

class SettingsInteractorImpl(private val settingRepository: SettingRepository) : SettingsInteractor {
    /**
     * Forwards the same string to getAppVersion and returns its Boolean unchanged.
     */
    override suspend fun checkAppVersion(version: String) = settingRepository.getAppVersion(version)

    override suspend fun getSettings() = settingRepository.getSettings()

    override fun getAppointmentSettings() = settingRepository.getAppointmentSettings()

    override fun getPageSettings() = settingRepository.getPageSettings()

    override fun getSupportConfig() = settingRepository.getSupportConfig()

    override suspend fun getHealthDataCredentials() = settingRepository.getHealthDataCredentials()
}
