/*
 * Hides settings retrieval behind a suspend call that yields a Result wrapping SettingsDto.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.settings

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.settings.SettingsDto

interface SettingsDataSource {
    suspend fun getSettings(): Result<SettingsDto>
}
