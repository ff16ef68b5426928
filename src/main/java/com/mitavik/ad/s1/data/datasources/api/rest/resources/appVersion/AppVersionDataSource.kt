/*
 * Contract for checking a version string, answering true or false inside a Result.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.appVersion

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result

interface AppVersionDataSource {
    suspend fun checkAppVersion(version: String): Result<Boolean>
}
