/*
 * Implements the version check by awaiting the Retrofit call inside safeApiResult and reducing the
 * returned envelope to just the supported flag.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.appVersion

import com.mitavik.ad.s1.data.datasources.api.rest.PublicApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult

class AppVersionDataSourceImpl(val api: PublicApiFunctions) : AppVersionDataSource {
    /**
     * The api object must also implement AppVersionApi, since it is cast to that interface before
     * the call.
     */
    override suspend fun checkAppVersion(version: String): Result<Boolean> = safeApiResult(
        { (api as AppVersionApi).getSupportedVersions(version = version).await() },
        "Get Supported Versions Api"
    ).let {
        when (it) {
            is Result.Success -> {
                // A success with no body becomes an EmptyBodyException error rather than a default
                // answer.
                it.data?.let { apiData ->
                    Result.Success(apiData.supported)
                } ?: Result.Error(EmptyBodyException())
            }

            is Result.Error -> {
                // Passes the same exception on so callers see the original failure.
                Result.Error(it.exception)
            }
        }
    }
}
