/*
 * Fetches settings by awaiting AuthApiFunctions.getSettings inside safeApiResult, which hands back
 * the outcome as a Result labelled "Settings Api".
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.settings

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.settings.SettingsDto

class SettingsDataSourceImpl(val api: AuthApiFunctions) : SettingsDataSource {
    /**
     * The request is passed as a lambda rather than awaited here, so it runs only when
     * safeApiResult invokes it.
     */
    override suspend fun getSettings(): Result<SettingsDto> = safeApiResult(
        call = { api.getSettings().await() },
        place = "Settings Api"
    )
}
