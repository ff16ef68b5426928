/*
 * Wraps public API calls for phone registration, OTP authentication, token migration and guest
 * login, each run through safeApiResult with a label. Every method awaits its call, turns a
 * success into a flag or the body's token, and rewraps an error's exception in a Result.Error of
 * its own return type.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.user

import com.mitavik.ad.s1.data.datasources.api.rest.PublicApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult

class UserPublicDataSourceImpl(val api: PublicApiFunctions) : UserPublicDataSource {
    /**
     * Any successful send yields Success(true), and the response body is ignored.
     */
    override suspend fun registerPhone(msisdn: String): Result<Boolean> {
        val result = safeApiResult(
            { api.sendSms(msisdn).await() },
            "Send SMS Api"
        )
        return if (result is Result.Success) {
            Result.Success(true)
        } else {
            // Rewrapping changes the type parameter, and the cast assumes any non-Success result
            // is a Result.Error.
            Result.Error((result as Result.Error).exception)
        }
    }

    override suspend fun authenticate(msisdn: String, otp: String?): Result<String> {
        val result = safeApiResult(
            { api.checkSms(msisdn, otp, Int.MAX_VALUE).await() },
            "Authenticate Api",
        )
        return if (result is Result.Success) {
            // A success with no body becomes an EmptyBodyException error.
            val data = result.data ?: return Result.Error(EmptyBodyException())
            Result.Success(data.token)
        } else {
            Result.Error((result as Result.Error).exception)
        }
    }

    override suspend fun migrate(token: String): Result<String> {
        val result = safeApiResult(
            { api.migrate(token).await() },
            "Migrate Api",
        )
        return if (result is Result.Success) {
            val data = result.data ?: return Result.Error(EmptyBodyException())
            Result.Success(data.token)
        } else {
            Result.Error((result as Result.Error).exception)
        }
    }

    override suspend fun loginAsGuest(): Result<String> {
        val result = safeApiResult(
            { api.loginAsGuest().await() },
            "Guest login",
        )
        return if (result is Result.Success) {
            val data = result.data
            // Same null-body rule as authenticate, written without the elvis return.
            if (data == null) {
                Result.Error(EmptyBodyException())
            } else {
                Result.Success(data.token)
            }
        } else {
            Result.Error((result as Result.Error).exception)
        }
    }
}
