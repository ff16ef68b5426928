package com.mitavik.ad.s1.domain.repository.user

import com.mitavik.ad.s1.data.dto.fileUpload.CivilIdDto
import com.mitavik.ad.s1.domain.models.user.AuthenticateCivilIdStatus
import com.mitavik.ad.s1.domain.models.user.Child
import com.mitavik.ad.s1.domain.models.user.Profile
import com.mitavik.ad.s1.domain.models.user.User
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    suspend fun registerPhone(msisdn: String): Boolean
    /**
     * The front side of the civil ID may be null.
     */
    suspend fun uploadUserId(civilIdFront: ByteArray?, civilIdBack: ByteArray): CivilIdDto
    suspend fun updateCivilIdStatus(profile: Profile?): AuthenticateCivilIdStatus
    suspend fun login(otp: String?, msisdn: String)
    suspend fun loginAsGuest()
    suspend fun addChildToUserProfile(childProfile: Profile): Boolean
    suspend fun userMigrate()
    suspend fun refreshUserRole(): UserRoleType?

    fun getUserRole(): UserRoleType
    fun getSavedUserRole(): UserRoleType?
    fun isUserLoggedIn(): Boolean
    fun getUserToken(): String?
    fun saveCivilIdData(civilIdFront: ByteArray?, civilIdBack: ByteArray)
    fun checkUserPin(pin: String): Boolean
    fun saveUserPin(pin: String)
    fun isUserPinEnabled(): Boolean
    fun clearAllUserData()
    fun clearUserRole()
    /**
     * The relogin signal is a ConflatedBroadcastChannel, so subscribers see only the most recent
     * value.
     */
    var needToRelogin: ConflatedBroadcastChannel<Boolean>
    fun setUserAuthenticated(flag: Boolean)
    fun isUserAuthenticated(): Boolean
    /**
     * Takes a status string, while isUserPushEnabled reads the stored setting back as a
     * Boolean.
     */
    fun savePushNotification(status: String)
    fun isUserPushEnabled(): Boolean
    fun setUserMigrated(flag: Boolean)
    fun isUserMigrated(): Boolean
    fun setRequestedBiometric(flag: Boolean)
    fun setUseBiometric(flag: Boolean)
    fun hasRequestedBiometric(): Boolean
    fun canUseBiometric(): Boolean

    fun setAppointmentNotification(isEnabled: Boolean)
    fun getAppointmentNotification(): Boolean
    fun setPromotionalNotification(isEnabled: Boolean)
    fun getPromotionalNotification(): Boolean
    fun saveAffiliateDoctorId(doctorId: Int)
    /**
     * Nullable, so callers must handle having no affiliate doctor id.
     */
    fun getAffiliateDoctorId(): Int?
    suspend fun syncFirebaseToken()

    suspend fun getSyncFirebaseToken(): String

    suspend fun deleteAccount(): Boolean
    suspend fun updateProfileField(fieldsMap: Map<String,String>, userId: Int?): Boolean


    suspend fun reloadUser()
    suspend fun getUserSubscription(): Flow<User>

    suspend fun reloadChildren()

    /**
     * this function is used to check if the user is a guest
     * user or not depends on the user role
     *
     * @return Boolean that indicate if the user is guest or not
     */
    fun isGuestUser(): Boolean

    suspend fun reloadAll()
    suspend fun getChildrenSubscription(): Flow<List<Child>>

    suspend fun getAllUsers(): Flow<List<User>>

    /**
     * Represents the different types of user roles
     *
     * @property patient: User is patient
     * @property doctor: User is doctor
     * @property expert: User is an expert
     * @property unknown : User role is unknown
     */
    enum class UserRoleType(val role: String) {
        // Each entry's role string is the same as its name.
        patient("patient"),
        doctor("doctor"),
        expert("expert"),
        unknown("unknown")
    }
}
