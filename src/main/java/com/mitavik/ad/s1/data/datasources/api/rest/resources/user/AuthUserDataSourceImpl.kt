/*
 * Holds the session's guest token and cached user data, and wraps the authenticated user
 * endpoints. The guest token lives in memory and is copied to AuthInterceptor. Three conflated
 * broadcast channels keep only the latest user, child list and all-users list, so each new
 * collector starts from the current value. The two subscription methods call the API only while
 * their channel is still empty. Every network call goes through safeApiResult, which yields
 * Result.Success or Result.Error. A WorkManager job is queued and cancelled by a shared tag to
 * retry sending the push token.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.user

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.interceptors.AuthInterceptor
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.succeeded
import com.mitavik.ad.s1.data.dto.fileUpload.FileUploadDto
import com.mitavik.ad.s1.data.dto.user.UserDto
import com.mitavik.ad.s1.data.dto.user.UserRequestDto
import com.mitavik.ad.s1.data.dto.user.UserRoleDto
import com.mitavik.ad.s1.data.dto.user.children.ChildUserDto
import com.mitavik.ad.s1.presentation.worker.FirebaseTokenWorkManager
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AuthUserDataSourceImpl(
    val api: AuthApiFunctions,
    val authInterceptor: AuthInterceptor,
    val context: Context
) : AuthUserDataSource {
    companion object {
        /**
         * Used as the tag when the retry request is built, and as the key that
         * stopScheduleRetrySavingToken cancels by, so the two must stay equal.
         */
        const val FIREBASE_TOKEN_WORK_MANAGER = "FirebaseTokenWorkManager"
    }

    private var guestToken: String? = null
    /**
     * valueOrNull stays null until the first send, and the subscription methods use that to decide
     * whether to fetch from the API.
     */
    private val userChannel = ConflatedBroadcastChannel<UserDto>()
    private val childsChannel = ConflatedBroadcastChannel<List<ChildUserDto>>()
    private val allUserChannel = ConflatedBroadcastChannel<List<UserDto>>()
    /**
     * The token is kept here and also handed to the interceptor. Saving null clears both, and
     * isGuestUser turns false again.
     */
    override suspend fun saveGuestToken(token: String?) {
        guestToken = token
        authInterceptor.setGuestToken(token)
    }

    override fun getGuestToken(): String? {
        return guestToken
    }

    override fun isGuestUser(): Boolean {
        return guestToken != null
    }

    override fun scheduleRetrySavingToken() {
        // The first run waits 60 seconds. If the worker asks for a retry, linear backoff adds one
        // minute per attempt, giving waits of 1, 2 and 3 minutes.
        val notificationWork = OneTimeWorkRequest.Builder(FirebaseTokenWorkManager::class.java)
            .addTag(FIREBASE_TOKEN_WORK_MANAGER)
            .setInitialDelay(60, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
            .build()

        // A unique name with REPLACE keeps at most one retry job. Calling this again cancels a
        // pending job and restarts the 60-second delay.
        WorkManager.getInstance(context).beginUniqueWork(
            "appName_notification_work",
            ExistingWorkPolicy.REPLACE,
            notificationWork
        ).enqueue()
    }

    override fun stopScheduleRetrySavingToken() {
        WorkManager.getInstance(context).cancelAllWorkByTag(FIREBASE_TOKEN_WORK_MANAGER)
    }

    override suspend fun updateUser(user: UserDto) {
        // Sending on a conflated channel replaces the stored value and pushes it to current
        // collectors. It does not wait for them to consume it.
        userChannel.send(user)

    }

    override suspend fun updateChild(user: List<ChildUserDto>) {
        childsChannel.send(user)
    }

    override suspend fun updateAllUsers(user: List<UserDto>) {
        allUserChannel.send(user)
    }

    override suspend fun getUserSubscription(errorHandler: ((Exception) -> Unit)?): Flow<UserDto> {
        // Once any user has been sent, no request is made. Fresher data has to arrive through
        // updateUser.
        if (userChannel.valueOrNull != null) return userChannel.asFlow()
        when (val response = getCurrentPerson()) {
            is Result.Success -> {
                when (response.data != null) {
                    // The fallback to an empty UserDto is never reached, because this branch
                    // requires non-null data.
                    true -> userChannel.send(response.data ?: UserDto())
                    false -> {
                        val exception = EmptyBodyException()
                        // invoke returns Unit, not null, so Timber only logs when no errorHandler
                        // was passed. On any failure the channel stays empty and the returned flow
                        // emits nothing until a later update.
                        errorHandler?.invoke(exception)
                            ?: timber.log.Timber.e(exception.cause.toString())
                    }
                }
            }

            is Result.Error -> errorHandler?.invoke(response.exception)
                ?: timber.log.Timber.e(response.exception.cause.toString())
        }
        return userChannel.asFlow()

    }

    override suspend fun getChildSubscription(errorHandler: ((Exception) -> Unit)?): Flow<List<ChildUserDto>> {
        // Same caching rule as the user subscription: a child list already sent, even an empty
        // one, skips the request.
        if (childsChannel.valueOrNull != null) return childsChannel.asFlow()
        when (val response = getCurrentPatientChildren()) {
            is Result.Success -> {
                when (response.data != null) {
                    true -> childsChannel.send(response.data ?: return childsChannel.asFlow())
                    false -> {
                        val exception = EmptyBodyException()
                        errorHandler?.invoke(exception)
                            ?: timber.log.Timber.e(exception.cause.toString())
                    }
                }
            }

            is Result.Error -> errorHandler?.invoke(response.exception)
                ?: timber.log.Timber.e(response.exception.cause.toString())
        }
        return childsChannel.asFlow()
    }

    override suspend fun deleteAccount(): Result<Unit> {
        return safeApiResult(
            { api.deleteProfile().await() },
            "Delete Profile Api"
        )
    }

    override suspend fun getCurrentPerson(): Result<UserDto> {
        return safeApiResult(
            { api.getCurrentPerson().await() },
            "Current Person Api"
        )
    }

    override suspend fun getWhoamI(): Result<UserRoleDto> {
        // A successful response with a null body becomes Result.Error(EmptyBodyException). A
        // Success from this method therefore always carries a role.
        return when (val response = safeApiResult({ api.getWhoamI().await() }, "WhoamI UserRole Api")) {
            is Result.Success -> {
                when (response.data != null) {
                    true -> Result.Success(response.data!!)
                    false -> Result.Error(EmptyBodyException())

                }
            }
            is Result.Error -> Result.Error(response.exception)
        }
        }

    override suspend fun getCurrentPatientChildren(): Result<List<ChildUserDto>> {
        return when (val response = safeApiResult({ api.getCurrentPatientChildren().await() }, "Current Patient Children Api")) {
            is Result.Success -> {
                when (response.data != null) {
                    // An empty list from the server stays a Success with no children. Only a null
                    // body is treated as an error.
                    true -> Result.Success(response.data ?: emptyList() )
                    false -> Result.Error(EmptyBodyException())

                }
            }
            is Result.Error -> Result.Error(response.exception)
        }

    }

    override suspend fun addChildToCurrentUser(
        firstName: String,
        secondName: String?,
        lastName: String,
        birthDate: String,
        civilID: String,
        gender: String,
        cardBack: FileUploadDto?
    ): Result<Any> {
        return safeApiResult(
            {
                // The second name is sent as middle_name and may be null, while the other fields
                // are required.
                val userRequestDto = UserRequestDto(
                    civil_id = civilID,
                    first_name = firstName,
                    middle_name = secondName,
                    last_name = lastName,
                    birth_date = birthDate,
                    gender = gender,
                    cardBack = cardBack
                )
                api.addChildToCurrentUser(userRequestDto).await()
            },
            "Add Child Api"
        )
    }

    override suspend fun updateProfileField(fieldsMap: Map<String, String>, userId: Int?): Result<Boolean> {
        // A non-null userId updates that child's profile, and null updates the current user's own
        // profile. In both cases the response body is dropped and Success(true) is returned.
        return if (userId != null){
            when(val response = safeApiResult({ api.updateChildProfile(userId, fieldsMap).await() }, "Update Child Field Api")){
                is Result.Error -> Result.Error(response.exception)
                is Result.Success -> Result.Success(true)
            }
        } else {
            when (val response = safeApiResult({ api.updateProfile(fieldsMap).await() }, "Update Profile Field Api")) {
                is Result.Error -> {
                    Log.e("TAG", "updateProfileField: ${response.exception.message}", )
                    Result.Error(response.exception)
                }
                is Result.Success -> {
                    Log.e("TAG", "updateProfileField: ", )
                    Result.Success(true)
                }
            }
        }
    }

    override suspend fun patchProfile(user: UserRequestDto?): Result<Any> {
        // A null user calls updateProfile with no body argument, otherwise the DTO is passed as
        // the body. A success is returned unchanged, and an error is rewrapped with the same
        // exception.
        return when(val response = safeApiResult({ (if(user == null) api.updateProfile() else api.updateProfile(body = user)).await() }, "Authenticate Civil ID")){
            is Result.Error -> Result.Error(response.exception)
            is Result.Success -> response
        }
    }

    override suspend fun saveFirebaseMessagingToken(token: String): Result<Boolean> {
        // Success is returned whether or not the request worked. The boolean comes from succeeded,
        // so callers must read the value rather than the Result type.
        return Result.Success(safeApiResult({ api.sendDeviceToken(token).await() }, "Send push token").succeeded)
    }



}
