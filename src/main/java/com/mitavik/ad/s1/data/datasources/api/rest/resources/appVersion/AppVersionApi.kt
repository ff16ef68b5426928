/*
 * Declares a Retrofit call that asks the server whether a given version is supported; platform
 * defaults to "android", so callers name only version.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.appVersion

import com.mitavik.ad.s1.data.dto.appVersion.AppVersionResponseDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppVersionApi{
    @GET("{api_prefix}/supported_version")
    fun getSupportedVersions(@Query("platform")platform:String="android",@Query("version") version: String):Deferred<Response<AppVersionResponseDto>>
}
