/*
 * Declares a Retrofit GET for settings that returns a Deferred Response, which callers must await.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.settings

import com.mitavik.ad.s1.data.dto.settings.SettingsDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET

interface SettingsApi {
    @GET("{api_prefix}/settings")
    fun getSettings(): Deferred<Response<SettingsDto>>
}
