/*
 * Implements UserInteractor as a thin layer over one UserRepository. Each member forwards its
 * arguments to a repository call and returns that call's result, so behaviour and exceptions come
 * from the repository. Some members map to differently named repository methods, such as addChild
 * to addChildToUserProfile and migrateUser to userMigrate. The only logic added here is in
 * getAffiliateDoctorId, which turns a -1 from the repository into null. needToRelogin is read from
 * the repository once, at construction, and shares that channel object with it.
 */
package com.mitavik.ad.s1.domain.interactors.user

import com.mitavik.ad.s1.domain.models.user.AuthenticateCivilIdStatus
import com.mitavik.ad.s1.domain.models.user.Child
import com.mitavik.ad.s1.domain.models.user.Profile
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.domain.repository.user.UserRepository

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow

class UserInteractorImpl(private val userRepository: UserRepository) : UserInteractor {
    /**
     * Initialised from the repository's channel when the object is built, so signals the
     * repository sends on that channel reach subscribers of this property. Assigning another
     * channel later would detach the two.
     */
    override var needToRelogin: ConflatedBroadcastChannel<Boolean> =
        userRepository.needToRelogin

    override suspend fun getAllUsers(): Flow<List<User>> {
        return userRepository.getAllUsers()
    }

    override suspend fun getUserSubscription(): Flow<User> {
        return userRepository.getUserSubscription()
    }

    override suspend fun getChildrenSubscription(): Flow<List<Child>> {
        return userRepository.getChildrenSubscription()
    }

    override suspend fun reloadUser() {
        return userRepository.reloadUser()
    }

    override suspend fun reloadChildren() {
        return userRepository.reloadChildren()
    }

    override suspend fun reloadAll() {
        return userRepository.reloadAll()
    }

    override suspend fun deleteAccount(): Boolean {
        return userRepository.deleteAccount()
    }

    override suspend fun addChild(childProfile: Profile): Boolean {
        return userRepository.addChildToUserProfile(childProfile)
    }

    /**
     * No default is written here: the interface's profile = null default applies, since a Kotlin
     * override cannot redeclare it.
     */
    override suspend fun updateCivilIdStatus(profile: Profile?): AuthenticateCivilIdStatus {
        return userRepository.updateCivilIdStatus(profile)
    }

    override suspend fun updateProfileField(
        fieldMap: Map<String, String>,
        userId: Int?
    ): Boolean {
        return userRepository.updateProfileField(fieldMap, userId)
    }

    /**
     * Any value the repository call returns is discarded.
     */
    override suspend fun refreshUserRole() {
        userRepository.refreshUserRole()
    }

    override suspend fun login(
        otp: String?, msisdn: String
    ) {
        // Returns Unit, so completing without an exception is the only success signal. Any
        // exception from the repository propagates unchanged.
        return userRepository.login(otp, msisdn)
    }

    override suspend fun registerPhone(
        msisdn: String
    ): Boolean {
        return userRepository.registerPhone(msisdn)
    }

    override suspend fun migrateUser() {
        // Maps to the repository's userMigrate. The migrated flag is read and written separately,
        // through isUserMigrated and setUserMigrated.
        return userRepository.userMigrate()
    }

    override fun getUserToken(): String? {
        return userRepository.getUserToken()
    }

    override fun isUserLoggedIn(): Boolean {
        return userRepository.isUserLoggedIn()
    }

    override suspend fun syncFireBaseToken() {
        return userRepository.syncFirebaseToken()
    }

    /**
     * The return type narrows the interface's String? to String, which Kotlin allows for
     * overrides. Callers holding the interface type still see a nullable value.
     */
    override suspend fun getSyncFireBaseToken(): String {
        return userRepository.getSyncFirebaseToken()
    }

    /**
     * Leaves the needToRelogin reference untouched, so all clearing happens in the repository.
     */
    override fun clearAllUserData() {
        return userRepository.clearAllUserData()
    }

    override fun saveUserPin(pin: String) {
        return userRepository.saveUserPin(pin)
    }

    override fun savePushNotification(notification: String) {
        return userRepository.savePushNotification(notification)
    }

    override fun checkUserPin(pin: String): Boolean {
        return userRepository.checkUserPin(pin)
    }

    override fun isUserPinEnabled(): Boolean {
        return userRepository.isUserPinEnabled()
    }

    override fun isUserPushEnabled(): Boolean {
        return userRepository.isUserPushEnabled()
    }

    override fun isUserAuthenticated(): Boolean {
        return userRepository.isUserAuthenticated()
    }

    override fun isUserMigrated(): Boolean {
        return userRepository.isUserMigrated()
    }

    override fun canUseBiometric(): Boolean {
        return userRepository.canUseBiometric()
    }

    override fun hasRequestedBiometric(): Boolean {
        return userRepository.hasRequestedBiometric()
    }

    override fun setRequestedBiometric(flag: Boolean) {
        return userRepository.setRequestedBiometric(flag)
    }

    override fun setUserAuthenticated(flag: Boolean) {
        return userRepository.setUserAuthenticated(flag)
    }

    override fun setUserMigrated(flag: Boolean) {
        return userRepository.setUserMigrated(flag)
    }

    override fun setUseBiometric(flag: Boolean) {
        return userRepository.setUseBiometric(flag)
    }

    override fun setPromotionalNotification(isEnabled: Boolean) {
        return userRepository.setPromotionalNotification(isEnabled)
    }

    override fun setAppointmentNotification(isEnabled: Boolean) {
        return userRepository.setAppointmentNotification(isEnabled)
    }

    override fun getUserRole(): UserRepository.UserRoleType {
        return userRepository.getUserRole()
    }

    override suspend fun loginAsGuest() {
        return userRepository.loginAsGuest()
    }

    override fun getAppointmentNotification(): Boolean {
        return userRepository.getAppointmentNotification()
    }

    override fun getPromotionalNotification(): Boolean {
        return userRepository.getPromotionalNotification()
    }

    override fun isGuestUser(): Boolean {
        return userRepository.isGuestUser()
    }

    /**
     * The front image may be null but the back may not. Both arrays are passed on as given, with
     * no copy made here.
     */
    override fun saveCivilIdData(
        civilIdFront: ByteArray?,
        civilIdBack: ByteArray
    ) {
        return userRepository.saveCivilIdData(civilIdFront, civilIdBack)
    }

    /**
     * Saving -1 reads back as null, because getAffiliateDoctorId maps that value to null.
     */
    override fun saveAffiliateDoctorId(doctorId: Int) {
        userRepository.saveAffiliateDoctorId(doctorId)
    }

    override fun getAffiliateDoctorId(): Int? {
        // A -1 from the repository is treated as no id and becomes null, so callers only test for
        // null. For example, a stored 17 returns 17, while -1 returns null.
        val id = userRepository.getAffiliateDoctorId()
        return if (id == -1) null else id
    }

}
