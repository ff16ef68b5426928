/*
 * Declares the user operations other layers call: OTP login, phone registration, guest login and
 * migration, Flows of the user and their children, profile and civil ID updates, and stored
 * settings such as PIN, biometric, notification and affiliate doctor values. Suspending members
 * must run inside a coroutine, while the plain ones return at once.
 */
package com.mitavik.ad.s1.domain.interactors.user

import com.mitavik.ad.s1.domain.models.user.AuthenticateCivilIdStatus
import com.mitavik.ad.s1.domain.models.user.Child
import com.mitavik.ad.s1.domain.models.user.Profile
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.domain.repository.user.UserRepository

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow

interface UserInteractor {
    /**
     * The channel keeps only its latest Boolean, so a new subscriber first sees the most recent
     * relogin signal. Because the property is a var, an implementation's channel can be replaced.
     */
    var needToRelogin: ConflatedBroadcastChannel<Boolean>
    suspend fun getAllUsers(): Flow<List<User>>
    suspend fun getUserSubscription(): Flow<User>
    suspend fun getChildrenSubscription(): Flow<List<Child>>
    suspend fun reloadUser()
    suspend fun reloadChildren()
    suspend fun reloadAll()
    suspend fun deleteAccount(): Boolean
    suspend fun addChild(childProfile: Profile): Boolean
    /**
     * The default of null is inherited by overriding implementations, so callers may omit the
     * profile.
     */
    suspend fun updateCivilIdStatus(profile: Profile? = null): AuthenticateCivilIdStatus
    suspend fun updateProfileField(fieldMap: Map<String, String>, userId: Int?): Boolean
    suspend fun refreshUserRole()

    suspend fun login(
        otp: String?, msisdn: String
    )

    suspend fun registerPhone(
        msisdn: String
    ): Boolean

    suspend fun migrateUser()
    fun getUserToken(): String?
    fun isUserLoggedIn(): Boolean
    suspend fun syncFireBaseToken()
    /**
     * Declared nullable here, and an implementation may narrow it to a non-null String.
     */
    suspend fun getSyncFireBaseToken(): String?
    fun clearAllUserData()
    fun saveUserPin(pin: String)
    fun savePushNotification(notification: String)
    fun checkUserPin(pin: String): Boolean
    fun isUserPinEnabled(): Boolean
    fun isUserPushEnabled(): Boolean
    fun isUserAuthenticated(): Boolean
    fun isUserMigrated(): Boolean
    fun canUseBiometric(): Boolean
    fun hasRequestedBiometric(): Boolean
    fun setRequestedBiometric(flag: Boolean)
    fun setUserAuthenticated(flag: Boolean)
    fun setUserMigrated(flag: Boolean)
    fun setUseBiometric(flag: Boolean)
    fun setPromotionalNotification(isEnabled: Boolean)
    fun setAppointmentNotification(isEnabled: Boolean)
    fun getUserRole(): UserRepository.UserRoleType
    suspend fun loginAsGuest()
    fun getAppointmentNotification(): Boolean
    fun getPromotionalNotification(): Boolean
    fun isGuestUser(): Boolean
    fun saveCivilIdData(
        civilIdFront: ByteArray?,
        civilIdBack: ByteArray
    )

    fun saveAffiliateDoctorId(doctorId: Int)
    /**
     * Nullable so that an implementation can report that no affiliate doctor id is stored.
     */
    fun getAffiliateDoctorId(): Int?
}
