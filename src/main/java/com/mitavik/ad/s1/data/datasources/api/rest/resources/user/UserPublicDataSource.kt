/*
 * Contract for public authentication: guest login, token migration, phone registration and OTP
 * login, each wrapped in a Result.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.user

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result

interface UserPublicDataSource {
    suspend fun loginAsGuest(): Result<String>
    suspend fun migrate(token: String): Result<String>
    suspend fun registerPhone(msisdn: String): Result<Boolean>
    suspend fun authenticate(msisdn: String, otp: String?): Result<String>

}
