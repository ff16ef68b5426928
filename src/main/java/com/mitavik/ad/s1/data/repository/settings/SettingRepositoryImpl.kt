/*
 * getSettings loads and maps the backend settings, stores them in a companion field that all
 * instances share, and copies the support provider and phone number to preferences. The
 * synchronous getters read only that field. They give null, or page settings with every field
 * empty, until a getSettings call has succeeded. Failures from either data source are thrown as
 * the Result's exception.
 */
package com.mitavik.ad.s1.data.repository.settings

import com.mitavik.ad.s1.BuildConfig
import com.mitavik.ad.s1.data.datasources.api.rest.resources.appVersion.AppVersionDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.settings.SettingsDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.lang.LangDataSource
import com.mitavik.ad.s1.data.mappers.settings.SettingsMapper
import com.mitavik.ad.s1.domain.models.settings.AppointmentSettings
import com.mitavik.ad.s1.domain.models.settings.HealthDataCredentials
import com.mitavik.ad.s1.domain.models.settings.PagesSettings
import com.mitavik.ad.s1.domain.models.settings.SettingsModel
import com.mitavik.ad.s1.domain.models.settings.SupportChatConfig
import com.mitavik.ad.s1.domain.repository.settings.SettingRepository

/**
 * The backend's settings, kept from the last load for the calls that don't wait for the backend;
 * the support provider and number also go to the preferences that the request screens read.
 */
class SettingRepositoryImpl(
    private val appVersionDataSource: AppVersionDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val settingsMapper: SettingsMapper,
    private val preferencesDataSource: PreferencesDataSource,
    private val langDataSource: LangDataSource
) : SettingRepository {

    /**
     * A Success with no data throws instead of caching nothing, so any settings loaded earlier
     * stay in place.
     */
    override suspend fun getSettings(): SettingsModel =
        when (val result = settingsDataSource.getSettings()) {
            is Result.Success -> settingsMapper.mapData(result.data ?: throw IllegalStateException("No settings"))
                .also {
                    // Cached before the preference writes. A null supportChatConfig passes null
                    // for both values.
                    loaded = it
                    preferencesDataSource.saveStringToPreferences("support_provider_name", it.supportChatConfig?.providerName)
                    preferencesDataSource.saveStringToPreferences("support_phone_number", it.supportChatConfig?.phoneNumber)
                }
            is Result.Error -> throw result.exception
        }

    /**
     * Built from build-time constants, with no network call.
     */
    override suspend fun getHealthDataCredentials(): HealthDataCredentials =
        HealthDataCredentials(BuildConfig.FIRESTORE_LOGIN, BuildConfig.FIRESTORE_PASSWORD)

    /**
     * Null until getSettings has succeeded once in this process.
     */
    override fun getAppointmentSettings(): AppointmentSettings? = loaded?.appointments

    /**
     * Falls back to settings with every field null, so callers always get an object.
     */
    override fun getPageSettings(): PagesSettings = loaded?.pages ?: PagesSettings(null, null, null, null, null)

    override fun getSupportConfig(): SupportChatConfig? = loaded?.supportChatConfig

    /**
     * A Success with null data counts as false.
     */
    override suspend fun getAppVersion(version: String): Boolean =
        when (val result = appVersionDataSource.checkAppVersion(version)) {
            is Result.Success -> result.data ?: false
            is Result.Error -> throw result.exception
        }

    companion object {
        // Shared by every instance, as Koin builds a new repository for each caller.
        private var loaded: SettingsModel? = null
    }
}
