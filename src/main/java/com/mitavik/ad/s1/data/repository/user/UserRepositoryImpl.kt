/*
 * Keeps the signed-in user's state by joining remote data sources for the user, public login
 * endpoints, file uploads and chat with a key-value preferences store. Live user and child data
 * come as flows from the authenticated data source and are mapped to domain models. The reload
 * methods fetch from the network and pass results to that source's update methods. Session state
 * such as the access token, role, PIN, biometric and notification flags lives in preferences, and
 * login, migration and guest login write tokens. Civil ID images are cached first, uploaded when a
 * profile or child is submitted, and the cache is cleared after success.
 */
package com.mitavik.ad.s1.data.repository.user

import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import com.mitavik.ad.s1.data.datasources.api.rest.resources.chat.ChatDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload.FileUploadCache
import com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload.FileUploadDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.UserPublicDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.fileUpload.CivilIdDto
import com.mitavik.ad.s1.data.dto.user.UserRequestDto
import com.mitavik.ad.s1.data.mappers.user.ChildMapper
import com.mitavik.ad.s1.data.mappers.user.UserDtoMapper
import com.mitavik.ad.s1.data.mappers.user.UserMapper
import com.mitavik.ad.s1.domain.models.user.AuthenticateCivilIdStatus
import com.mitavik.ad.s1.domain.models.user.Profile
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.domain.repository.user.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * userMapper and childMapper are internal rather than private, so other code in the same module
 * can reach them.
 */
class UserRepositoryImpl(
    private val fileUploadDataSource: FileUploadDataSource,
    private val authUserDataSource: AuthUserDataSource,
    private val userPublicDataSource: UserPublicDataSource,
    private val preferencesDataSource: PreferencesDataSource,
    internal val userMapper: UserMapper,
    internal val childMapper: ChildMapper,
    private val chatDataSource: ChatDataSource,
    private val fileUploadCache: FileUploadCache,
    private val userDtoMapper: UserDtoMapper
) : UserRepository {
    /**
     * Conflated, so a subscriber that joins late sees only the latest value; reloadUser sends true
     * here when the server rejects the token.
     */
    override var needToRelogin: ConflatedBroadcastChannel<Boolean> = ConflatedBroadcastChannel()

    /**
     * Emits a new list whenever either flow emits, but only after both have emitted at least once;
     * the user comes first, then the children in source order, e.g. user U with children [A, B]
     * gives [U, A, B].
     */
    override suspend fun getAllUsers(): Flow<ArrayList<User>> = getUserSubscription().combine(getChildrenSubscription()){ user,list ->
        val all = ArrayList<User>()
        all.add(user)
        all.addAll(list)

        all
    }

    override fun clearAllUserData() {
        // The language is read before clearPrefs and written back after it, so swapping these
        // steps would lose it; whatever was read, null included, is written back.
        val language = preferencesDataSource.getStringFromPreferences(PREF_LANG_KEY)
        preferencesDataSource.clearPrefs()
        preferencesDataSource.saveStringToPreferences(PREF_LANG_KEY, language)
    }

    override suspend fun getUserSubscription() =
        authUserDataSource.getUserSubscription().map {
            // Each remote user the data source emits is converted by userMapper.
            userMapper.mapData(it)
        }

    override suspend fun getChildrenSubscription() =
        authUserDataSource.getChildSubscription().map { childrenRemoteEntities ->
            childrenRemoteEntities.map {
                childMapper.mapData(it)
            }
        }

    override suspend fun reloadUser() {
        when (val result = authUserDataSource.getCurrentPerson()) {
            is Result.Success -> {
                result.data?.let {
                    // -1 is the default for a missing key, so the patient id is stored only the
                    // first time and later reloads do not overwrite it.
                    if (preferencesDataSource.getIntFromPreferences(PATIENT_ID, -1) == -1) {
                        preferencesDataSource.saveIntToPreferences(PATIENT_ID, it.id)
                    }
                    // The chat name is set only when a birth date is present; the three name parts
                    // are joined with single spaces, e.g. A, B and C give "A B C".
                    if (it.birthDate.isNullOrEmpty().not()) {
                        chatDataSource.setUserName("${it.firstName} ${it.secondName} ${it.lastName}")
                    }
                    // The fetched person goes to the same data source whose subscription
                    // getUserSubscription maps.
                    authUserDataSource.updateUser(it)
                } ?: run {
                    // A success with no body is treated as a failure and ends in a thrown
                    // EmptyBodyException.
                    EmptyBodyException().let {
                        if (it.message == INVALID_TOKEN_RESULT) {
                            needToRelogin.send(true)
                            preferencesDataSource.deleteStringFromPreferences(ACCESS_TOKEN_KEY)
                        }
                        throw it
                    }

                }
            }
            is Result.Error -> result.exception.let {
                // On "Invalid JWT", re-login is signalled and the stored access token, which
                // isUserLoggedIn checks, is removed before rethrowing.
                if (it.message == INVALID_TOKEN_RESULT) {
                    needToRelogin.send(true)
                    preferencesDataSource.deleteStringFromPreferences(ACCESS_TOKEN_KEY)
                }
                throw it
            }
        }
    }

    /**
     * Logged-in state is only the presence of a stored access token; an empty string still counts
     * here, while syncFirebaseToken treats empty as absent.
     */
    override fun isUserLoggedIn() =
        preferencesDataSource.getStringFromPreferences(ACCESS_TOKEN_KEY) != null

    override fun getUserToken() = preferencesDataSource.getStringFromPreferences(ACCESS_TOKEN_KEY)

    override suspend fun deleteAccount(): Boolean {
        // Returns true on success and rethrows on error, so false is never returned.
        return when (val result = authUserDataSource.deleteAccount()) {
            is Result.Success -> true
            is Result.Error -> throw result.exception

        }

    }

    override fun saveUserPin(pin: String) {
        // An empty PIN clears the key, which makes isUserPinEnabled false; any non-empty string is
        // stored as given.
        if (pin.isNotEmpty()) {
            preferencesDataSource.saveStringToPreferences(PIN, pin)
        } else {
            preferencesDataSource.clearPreferenceValue(PIN)
        }
    }

    override fun savePushNotification(notification: String) {
        // Same pattern as the PIN: an empty string clears the key, which isUserPushEnabled reads
        // as off.
        if (notification.isNotEmpty()) {
            preferencesDataSource.saveStringToPreferences(ENABLE_PUSH, notification)
        } else {
            preferencesDataSource.clearPreferenceValue(ENABLE_PUSH)
        }
    }

    override fun checkUserPin(pin: String): Boolean {
        // Plain string equality; when no PIN is saved the stored value is null and no pin matches.
        return pin == preferencesDataSource.getStringFromPreferences(PIN)
    }

    override fun isUserPinEnabled() = preferencesDataSource.getStringFromPreferences(PIN) != null

    override fun isUserPushEnabled() =
        preferencesDataSource.getStringFromPreferences(ENABLE_PUSH) != null

    override fun isUserAuthenticated() =
        preferencesDataSource.getBooleanFromPreferences(AUTHENTICATED)

    override fun isUserMigrated() =
        preferencesDataSource.getBooleanFromPreferences(IS_MIGRATED)

    override fun canUseBiometric() =
        preferencesDataSource.getBooleanFromPreferences(BIOMETRIC)

    override fun hasRequestedBiometric() =
        preferencesDataSource.getBooleanFromPreferences(REQUESTED_BIOMETRIC)

    override fun setRequestedBiometric(flag: Boolean) {
        preferencesDataSource.saveBooleanToPreferences(REQUESTED_BIOMETRIC, flag)
    }

    override fun setPromotionalNotification(isEnabled: Boolean) {
        preferencesDataSource.saveBooleanToPreferences(ENABLE_PROMOTIONAL, isEnabled)
    }

    override fun setAppointmentNotification(isEnabled: Boolean) {
        preferencesDataSource.saveBooleanToPreferences(ENABLE_APPOINTMENT, isEnabled)
    }

    override fun setUserAuthenticated(flag: Boolean) {
        preferencesDataSource.saveBooleanToPreferences(AUTHENTICATED, flag)
    }

    override fun setUserMigrated(flag: Boolean) {
        preferencesDataSource.saveBooleanToPreferences(IS_MIGRATED, flag)
    }


    override fun setUseBiometric(flag: Boolean) {
        preferencesDataSource.saveBooleanToPreferences(BIOMETRIC, flag)
    }



    override suspend fun reloadChildren() {
        // Fetched children are handed to updateChild; an empty body or an error result is thrown
        // to the caller.
        when (val result = authUserDataSource.getCurrentPatientChildren()) {
            is Result.Success -> {
                result.data?.let { dto ->
                    authUserDataSource.updateChild(dto)
                } ?: run {
                    throw EmptyBodyException()
                }
            }
            is Result.Error -> throw result.exception
        }
    }

    override suspend fun reloadAll() {
        // Children load first; if reloadChildren throws, reloadUser does not run and the user is
        // not refreshed.
        reloadChildren()
        reloadUser()
    }

    override suspend fun updateProfileField(
        fieldsMap: Map<String, String>,
        userId: Int?
    ): Boolean {
        // userId may be null and is passed on as is; any non-null body counts as success and its
        // content is not read.
        return when (val result = authUserDataSource.updateProfileField(fieldsMap, userId)) {
            is Result.Success -> {
                result.data?.let {
                    // This return leaves updateProfileField directly from inside let.
                    return true
                } ?: run {
                    throw EmptyBodyException()
                }
            }
            is Result.Error -> throw result.exception
        }
    }

    override fun getUserRole(): UserRepository.UserRoleType {
        // Falls back to patient when no role is saved or the saved text names no enum constant.
        return getSavedUserRole() ?: UserRepository.UserRoleType.patient
    }

    override fun clearUserRole() {
        preferencesDataSource.deleteStringFromPreferences(USER_ROLE)
    }

    override fun getSavedUserRole(): UserRepository.UserRoleType? {
        val role = preferencesDataSource.getStringFromPreferences(USER_ROLE)
        return if (role != null) {
            try {
                // valueOf is case-sensitive and throws for unknown names, which the catch turns
                // into null; e.g. a stored "Patient" gives null, while "patient" matches.
                UserRepository.UserRoleType.valueOf(role)
            } catch (e: Exception) {
                null
            }

        } else
            null
    }


    override fun getAppointmentNotification(): Boolean =
        preferencesDataSource.getBooleanFromPreferences(ENABLE_APPOINTMENT)

    override fun getPromotionalNotification(): Boolean =
        preferencesDataSource.getBooleanFromPreferences(ENABLE_PROMOTIONAL)

    // Failures are not thrown here; the role simply stays null.
    override suspend fun refreshUserRole(): UserRepository.UserRoleType? {
        return when (val result = authUserDataSource.getWhoamI()) {
            is Result.Success -> {
                result.data?.let { dto ->
                    val role = UserRepository.UserRoleType.valueOf(dto.role)
                    preferencesDataSource.saveStringToPreferences(
                        USER_ROLE,
                        dto.role
                    )
                    role
                } ?: run {
                    // With an empty body or an error result, null is returned and the saved role
                    // is left as it was.
                    EmptyBodyException()
                    null
                }
            }
            is Result.Error -> {
                result.exception
                null
            }
        }
    }

    override suspend fun registerPhone(msisdn: String): Boolean {
        // Returns the body on success; an empty body or an error result is reported as an
        // IllegalStateException with a fixed message instead of the original exception.
        return when (val result = userPublicDataSource.registerPhone(msisdn)) {
            is Result.Success -> {
                result.data?.let { return it } ?: throw EmptyBodyException().let {
                    throw IllegalStateException("Phone not registred")
                }
            }
            is Result.Error -> {
                result.exception
                throw IllegalStateException("Phone not registred")
            }
        }
    }


    override suspend fun login(otp: String?, msisdn: String) {
        when (val result = userPublicDataSource.authenticate(msisdn, otp)) {
            is Result.Success -> {
                result.data?.let {
                    // The returned token becomes the access token, and the guest token is cleared
                    // by saving null.
                    preferencesDataSource.saveStringToPreferences(ACCESS_TOKEN_KEY, it)
                    authUserDataSource.saveGuestToken(null)
                } ?: throw EmptyBodyException()
            }
            is Result.Error -> throw result.exception
        }
    }

    override suspend fun userMigrate() {
        // The literal key equals ACCESS_TOKEN_KEY; with no stored token the function returns
        // without a request, otherwise the current token is exchanged and the returned one
        // replaces it.
        preferencesDataSource.getStringFromPreferences("access_token")?.let { accessToken ->
            when (val result = userPublicDataSource.migrate(accessToken)) {
                is Result.Success -> {
                    result.data?.let {
                        preferencesDataSource.saveStringToPreferences(ACCESS_TOKEN_KEY, it)
                        authUserDataSource.saveGuestToken(null)
                    } ?: throw EmptyBodyException()
                }
                is Result.Error -> throw result.exception
            }
        }
    }

    override suspend fun loginAsGuest() {
        when (val result = userPublicDataSource.loginAsGuest()) {
            is Result.Success -> {
                result.data?.let {
                    // The guest token is kept by the data source, not under the access-token key,
                    // so isUserLoggedIn does not see it.
                    authUserDataSource.saveGuestToken(it)
                } ?: throw EmptyBodyException()
            }
            is Result.Error -> throw result.exception
        }
    }

    override suspend fun updateCivilIdStatus(profile: Profile?): AuthenticateCivilIdStatus {
        // Uploads happen only when a back image is cached; the front may be null and is then
        // skipped. An upload failure throws before patchProfile is called.
        val civilIdDto = fileUploadCache.getCivilBack()?.let {
            uploadUserId(fileUploadCache.getCivilFront(), it)
        }

        // Without a profile, patchProfile receives null; without an upload, the mapper gets a
        // CivilIdDto with both parts null.
        val userDto: UserRequestDto? =
            if (profile == null) {
                null
            } else {
                userDtoMapper.mapData(
                    profile,
                    civilIdDto ?: CivilIdDto(null, null)
                )
            }

        return when (val result = authUserDataSource.patchProfile(userDto)) {
            is Result.Success -> {
                // The image cache is cleared only after a successful patch.
                fileUploadCache.clearCache()
                // Token sync failures are logged and dropped so they cannot turn a successful
                // patch into a failure; cancellation is rethrown so it still reaches the
                // coroutine.
                try {
                    syncFirebaseToken()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e)
                }
                AuthenticateCivilIdStatus.Success()
            }
            is Result.Error ->
                if (result.exception.message == PHONE_ASSOCIATED_ANOTHER_CIVIL_ID)
                    // This one server message maps to ErrorPhoneNumber; any other error is wrapped
                    // in Fail.
                    AuthenticateCivilIdStatus.ErrorPhoneNumber()
                else
                    AuthenticateCivilIdStatus.Fail(result.exception)
        }
    }

    override suspend fun syncFirebaseToken() {
        // The token is fetched even when no access token is stored; with a null or empty access
        // token the function then returns without saving it.
        val token = getFirebaseToken()
        if (preferencesDataSource.getStringFromPreferences(ACCESS_TOKEN_KEY)
                .isNullOrEmpty()
        ) return
        saveFirebaseToken(token)
    }

    override suspend fun getSyncFirebaseToken(): String {
        // Returns the current token without storing or sending it anywhere.
        return getFirebaseToken()
    }

    override suspend fun addChildToUserProfile(childProfile: Profile): Boolean {
        // Only the cached back image is uploaded for a child, with front passed as null, and only
        // its back part is sent as cardBack.
        val civilIdDto = fileUploadCache.getCivilBack()?.let {
            uploadUserId(null, it)
        }
        when (val result = authUserDataSource.addChildToCurrentUser(
            firstName = childProfile.firstName,
            secondName = childProfile.secondName,
            lastName = childProfile.lastName,
            birthDate = childProfile.birthDate,
            civilID = childProfile.civilID,
            gender = childProfile.gender,
            cardBack = civilIdDto?.backDto
        )) {
            is Result.Success -> {
                // also clears the cache before true is returned, and only when the response has a
                // body.
                result.data?.let { return true.also { fileUploadCache.clearCache() } }
                    ?: throw EmptyBodyException()
            }

            is Result.Error -> throw result.exception
        }
    }

    override fun isGuestUser(): Boolean {
        return authUserDataSource.isGuestUser()
    }

    override suspend fun uploadUserId(
        civilIdFront: ByteArray?,
        civilIdBack: ByteArray
    ): CivilIdDto {
        // The front is uploaded first when given; if that fails, the exception is thrown before
        // the back is tried.
        val frontCivilIdFile = if (civilIdFront != null) {
            when (val frontIdResult = fileUploadDataSource.uploadBytesArray(civilIdFront)) {
                is Result.Success -> {
                    frontIdResult.data
                        ?: run {
                            throw EmptyBodyException()
                        }
                }
                is Result.Error -> {
                    throw frontIdResult.exception
                }
            }
        } else {
            null
        }

        return when (val backIdResult = fileUploadDataSource.uploadBytesArray(civilIdBack)) {
            is Result.Success -> {
                // The result pairs the front upload result, or null, with the back upload result.
                backIdResult.data?.let {
                    backIdResult.data?.let {
                        CivilIdDto(frontCivilIdFile, it)
                    } ?: throw IllegalStateException("Can't upload files")
                } ?: run {
                    throw EmptyBodyException()
                }
            }
            is Result.Error -> {
                throw backIdResult.exception
            }
        }
    }

    override fun saveCivilIdData(civilIdFront: ByteArray?, civilIdBack: ByteArray) {
        // These cached images are what updateCivilIdStatus and addChildToUserProfile upload later,
        // clearing the cache after success.
        fileUploadCache.saveCivilIds(civilIdFront, civilIdBack)
    }

    override fun saveAffiliateDoctorId(doctorId: Int) {
        preferencesDataSource.saveIntToPreferences(
            PREF_AFFILIATE_DOCTOR_ID_KEY,
            doctorId
        )
    }

    override fun getAffiliateDoctorId(): Int? =
        preferencesDataSource.getIntFromPreferences(PREF_AFFILIATE_DOCTOR_ID_KEY)


    /**
     * Turns the Firebase instance-id task into a suspend call: the failure listener resumes with
     * the exception, and the complete listener resumes with the token when the task succeeded and
     * a token is present.
     */
    private suspend fun getFirebaseToken() =
        suspendCoroutine<String> { cont ->
            FirebaseInstanceId.getInstance().instanceId.addOnFailureListener {
                cont.resumeWithException(it)
            }.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.let {
                        it.token?.let { cont.resume(it) }
                    }
                }
            }
        }

    private suspend fun saveFirebaseToken(token: String) {
        Log.e("TAG", "saveFirebaseToken: ")
        // The token is stored for chat and in preferences before the server call, so both keep it
        // even if that call fails.
        chatDataSource.saveToken(token)
        preferencesDataSource.saveStringToPreferences(SP_KEY_FCM_TOKEN, token)
        when (val result = authUserDataSource.saveFirebaseMessagingToken(token)) {
            is Result.Success -> {
                result.data?.let {
                    // A true reply marks the token as sent and stops the retry schedule; false
                    // schedules a retry. An empty body or an error result is thrown.
                    if (it) {
                        Log.e("TAG", "saveFirebaseToken: Succes")
                        preferencesDataSource.saveBooleanToPreferences(
                            SP_KEY_FCM_TOKEN_WAS_SENT,
                            true
                        )
                        authUserDataSource.stopScheduleRetrySavingToken()
                    } else {
                        Log.e("TAG", "saveFirebaseToken: Failure")
                        Timber.e("token not saved")
                        authUserDataSource.scheduleRetrySavingToken()
                    }
                } ?: throw EmptyBodyException()
            }
            is Result.Error -> {
                throw result.exception
            }
        }
    }


    /**
     * Preference keys, plus server messages compared with exception messages; the public ones can
     * be used by code outside this class.
     */
    companion object {

        const val PHONE_ASSOCIATED_ANOTHER_CIVIL_ID = "PHONE_ASSOCIATED_ANOTHER_CIVIL_ID"
        const val CHILD_ALREADY_EXISTS = "CHILD_ALREADY_EXISTS"
        private const val ACCESS_TOKEN_KEY = "access_token"
        private const val USER_ROLE = "userRole"

        const val REQUESTED_BIOMETRIC = "biometric_Request"
        const val PIN = "pin"
        const val PREF_LANG_KEY = "pref_lang_key"
        const val IS_MIGRATED = "is_migrated"
        const val ENABLE_APPOINTMENT = "appointment_notification"
        const val ENABLE_PROMOTIONAL = "promotional_notification"
        const val ENABLE_PUSH = "enable_push"
        const val PATIENT_ID = "patient_id"
        const val SP_KEY_FCM_TOKEN = "fcm_token"
        const val SP_KEY_FCM_TOKEN_WAS_SENT = "fcm_token_was_sent"
        const val BIOMETRIC = "biometric"
        const val AUTHENTICATED = "authenticated"
        private const val INVALID_TOKEN_RESULT = "Invalid JWT"
        const val PREF_AFFILIATE_DOCTOR_ID_KEY = "PREF_AFFILIATE_DOCTOR_ID"
    }
}
