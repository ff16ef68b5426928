/*
 * Contract for the logged-in user's data: profile and children reads and writes returned as
 * Result, Flow streams of the user and the children, saving the push token with a retry schedule,
 * and storing a guest token. The two Flow methods take an optional error handler that receives
 * exceptions.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.user

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.fileUpload.FileUploadDto
import com.mitavik.ad.s1.data.dto.user.UserDto
import com.mitavik.ad.s1.data.dto.user.UserRequestDto
import com.mitavik.ad.s1.data.dto.user.UserRoleDto
import com.mitavik.ad.s1.data.dto.user.children.ChildUserDto
import kotlinx.coroutines.flow.Flow

interface AuthUserDataSource {
    /**
     * These three take DTOs and return nothing, so they report no outcome to the caller, unlike
     * the Result-returning calls below.
     */
    suspend fun updateAllUsers(user: List<UserDto>)
    suspend fun updateUser(user: UserDto)
    suspend fun updateChild(user: List<ChildUserDto>)



    /**
     * @param errorHandler optional handler that receives errors
     */
    suspend fun getUserSubscription(errorHandler: ((Exception) -> Unit)? = null): Flow<UserDto>

    /**
     * @param errorHandler optional handler that receives errors
     */
    suspend fun getChildSubscription(errorHandler: ((Exception) -> Unit)? = null): Flow<List<ChildUserDto>>

    suspend fun patchProfile(user: UserRequestDto?): Result<Any>

    /**
     * userId may be null; the fields arrive as string name-value pairs, the same shape as the map
     * bodies of the profile PATCH.
     */
    suspend fun updateProfileField(
        fieldsMap: Map<String, String>, userId: Int?
    ): Result<Boolean>

    suspend fun saveFirebaseMessagingToken(token: String): Result<Boolean>

    /**
     * Starts repeated attempts to save the push token; stopScheduleRetrySavingToken is its paired
     * counterpart.
     */
    fun scheduleRetrySavingToken()
    fun stopScheduleRetrySavingToken()

    suspend fun getCurrentPerson(): Result<UserDto>

    suspend fun deleteAccount(): Result<Unit>
    suspend fun getCurrentPatientChildren(): Result<List<ChildUserDto>>
    /**
     * Every field is a required string except secondName and cardBack, which may be null.
     */
    suspend fun addChildToCurrentUser(
        firstName: String, secondName: String?,
        lastName: String,
        birthDate: String,
        civilID: String, gender: String, cardBack: FileUploadDto?
    ): Result<Any>

    suspend fun getWhoamI(): Result<UserRoleDto>
    /**
     * Guest state and the guest token are read without suspending, while saving the token
     * suspends; the token may be null on both save and read.
     */
    fun isGuestUser(): Boolean
    suspend fun saveGuestToken(token: String?)
    fun getGuestToken(): String?
}
