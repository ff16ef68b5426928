/*
 * Backs the user profile screens by exposing the current user with page settings, the children
 * list and notification flags as LiveData, and by turning screen actions into UserInteractor and
 * SettingsInteractor calls. Each single-field edit (email, home or office address, notification
 * flags) follows one path: set a status to Loading, call updateProfileField on the IO dispatcher,
 * then switch to main to reset the status to Iddle and fire a dismiss event. Navigation goes
 * through navDirections, and one-shot UI signals go through SingleLiveEvent fields. Failures in
 * coroutines launched with handler are logged there and progress is stopped. The language and
 * gender pickers write their results back into this view model's LiveData and events.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.freshchat.consumer.sdk.Freshchat
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.settings.PagesSettings
import com.mitavik.ad.s1.domain.models.settings.SupportChatConfig
import com.mitavik.ad.s1.domain.models.user.Child
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import com.mitavik.ad.s1.presentation.base.picker.ListableItem
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.view.children.FragmentChooseEditProfileDirections
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel.ProfileFieldType
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.lang.Lang
import com.mitavik.ad.s1.util.lang.LangHelper
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class UserViewModel(
    private val context: Context,
    internal val userInteractor: UserInteractor,
    internal val settingsInteractor: SettingsInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any?>(coroutineContextProvider) {

    // The base handler is used here because this class's own handler is not yet initialized.
    val user: LiveData<Pair<User, PagesSettings>> = liveData(coroutineContextProvider.main() + super.handler) {
        // Each emission of the user subscription is handed to UserCollector together with this
        // LiveDataScope. The liveData builder starts this block when the first observer becomes
        // active and cancels it once observers have been gone for its timeout.
        userInteractor.getUserSubscription().collect(UserCollector(this@UserViewModel, this))
    }

    val gender: LiveData<String>
        get() = genderResult

    val genderText: LiveData<String>
        get() = genderResultText

    /**
     * Read from the interactor on every access, not cached, so it always reflects the latest
     * stored setting.
     */
    val appointmentNotification: Boolean
        get() = userInteractor.getAppointmentNotification()

    val promotionalNotification: Boolean
        get() = userInteractor.getPromotionalNotification()

    /**
     * Pairs the base handler with the IO dispatcher; `children` collects its flow in this context.
     */
    private val coroutineContextIOwithError = super.handler + coroutineContextProvider.io()
    /**
     * emitSource forwards every value of the children flow, collected on IO, into this LiveData
     * for as long as it has observers.
     */
    val children = liveData {
        val values = userInteractor.getChildrenSubscription().asLiveData(coroutineContextIOwithError)

        emitSource(values)
    }

    val needToReLogin: Flow<Boolean> = userInteractor.needToRelogin.asFlow()

    /**
     * Email, home address and office address each use the same trio: a status LiveData, an event
     * to open the editor and an event to close it.
     */
    val updEmailStatus = MutableLiveData<UpdateStatus>(UpdateStatus.Iddle)
    val openEmailAction = SingleLiveEvent<Any>()
    val dismissEmailAction = SingleLiveEvent<Any>()
    val childrenList = MutableLiveData<List<Child>>()

    val updHomeAddressStatus = MutableLiveData<UpdateStatus>(UpdateStatus.Iddle)
    val openHomeAddressAction = SingleLiveEvent<Any>()
    val dismissHomeAddressAction = SingleLiveEvent<Any>()

    val updOfficeAddressStatus = MutableLiveData<UpdateStatus>(UpdateStatus.Iddle)
    val openOfficeAddressAction = SingleLiveEvent<Any>()
    val dismissOfficeAddressAction = SingleLiveEvent<Any>()

    val updDeleteStatus = MutableLiveData<UpdateStatus>(UpdateStatus.Iddle)
    val openDeleteAction = SingleLiveEvent<Any?>()
    val notificationSettingsAction = SingleLiveEvent<Any>()
    val dismissDeleteAction = SingleLiveEvent<Any?>()
    val exitAction = SingleLiveEvent<Any?>()
    val changeLangAction = SingleLiveEvent<Any?>()

    /**
     * Items pair each Lang's localized title with its enum name as the value. The initial
     * selection comes from LangHelper.getIndex. On save the chosen name is stored, the picker is
     * dismissed and changeLangAction tells observers the language changed.
     */
    val langPicker = PickerLiveData(
        R.string.ui_language, Lang.values().map { ListableItem(context.getString(it.titleId), it.name) },
        null,
        selected = LangHelper.getIndex(context),
        buttonId = R.string.save,
        proceedValue = { item, listener ->
            LangHelper.save(item.value, context)
            listener.dismissAction.call()
            changeLangAction.call()
        }
    )

    val genderResult = MutableLiveData<String>()
    val genderResultText = MutableLiveData<String>()
    val dobResult = MutableLiveData<Date>()

    val genderSetDone = SingleLiveEvent<String>()
    /**
     * Values are the codes "M" and "F", and index 0 (male) is preselected. postValue is used so
     * the callback works from any thread, and the title is posted separately for display.
     */
    val genderPicker = PickerLiveData(R.string.gender, listOf(
        ListableItem(getString(R.string.gender_male), "M"),
        ListableItem(getString(R.string.gender_female), "F")
    ),
        null,
        0,
        proceedValue = { item, listener ->
            genderResult.postValue(item.value)
            genderResultText.postValue(item.title)
            listener.dismissAction.postValue(Any())
        }
    )

    val freshDeskRestoreIdDone = SingleLiveEvent<String>()

    fun openRatingPage() {
    }

    /**
     * Errors from every coroutine launched with handler end up here. They are logged and
     * progress is stopped, so a failed request does not leave the indicator running.
     */
    override val handler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
        // The handler can run on an IO thread, so stopping progress is moved onto the main
        // dispatcher.
        viewModelScope.launch(coroutineContextProvider.main()) {
            stopProgress()
        }
    }

    fun getCurrentPatientChildren() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            userInteractor.getChildrenSubscription()
            withContext(coroutineContextProvider.main()) {
            }
        }
    }

    /**
     * Guest users skip the subscription entirely. collect suspends for as long as the flow keeps
     * emitting, and each list is posted with postValue because this runs on IO.
     */
    fun getChildrenSubscription() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            if (!userInteractor.isGuestUser()) {
                userInteractor.getChildrenSubscription().collect {
                    childrenList.postValue(it)
                }
            }

            withContext(coroutineContextProvider.main()) {
            }
        }
    }

    /**
     * Progress is shown only when no user is cached yet, so a refresh over visible data does not
     * block the screen. Guests skip the reload, but progress is still stopped. If reloadUser
     * throws, the handler stops progress instead.
     */
    fun loadUser() {
        if (user.value == null) {
            startProgress()
        }

        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            if (!userInteractor.isGuestUser()) {
                userInteractor.reloadUser()
            }

            withContext(coroutineContextProvider.main()) {
                stopProgress()
            }
        }
    }

    /**
     * Runs on viewModelScope's default main dispatcher and catches errors locally rather than
     * through handler. The finally block stops progress on success and on failure alike.
     */
    fun loadChildren() {
        if (children.value == null) {
            startProgress()
        }

        viewModelScope.launch {
            try {
                userInteractor.reloadChildren()
            } catch (t: Throwable) {
                Timber.e(t)
            } finally {
                stopProgress()
            }
        }
    }

    fun editEmail() {
        openEmailAction.call()
    }

    fun supportChatConfig(): SupportChatConfig? {
        return settingsInteractor.getSupportConfig()
    }

    fun updEmail(email: String) {
        // Runs only for a loaded, non-child user. If no user is loaded yet, `null == false` is
        // false and the call does nothing; for a child user, isChild() returns true and it is also
        // skipped.
        if (user.value?.first?.isChild() == false) {
            updEmailStatus.value = UpdateStatus.Loading

            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                userInteractor.updateProfileField(mapOf(ProfileFieldType.EMAIL.apiStr to email), null)

                withContext(coroutineContextProvider.main()) {
                    updEmailStatus.value = UpdateStatus.Iddle
                    dismissEmailAction.call()
                }
            }

        }
    }

    /**
     * Passes the child flag and user id into the generated navigation action for the edit-profile
     * screen.
     */
    fun navigateToEditProfile(isChild: Boolean, userId: String) {
        navDirections.value = FragmentChooseEditProfileDirections.actionWhoNeedsCareToEditProfileFragment(isChild, userId)
    }

    fun editHomeAddress() {
        openHomeAddressAction.call()
    }

    fun updHomeAddress(address: String) {
        if (user.value?.first?.isChild() == false) {
            updHomeAddressStatus.value = UpdateStatus.Loading

            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                userInteractor.updateProfileField(mapOf(ProfileFieldType.HOME_ADDRESS.apiStr to address), null)

                withContext(coroutineContextProvider.main()) {
                    updHomeAddressStatus.value = UpdateStatus.Iddle
                    dismissHomeAddressAction.call()
                }
            }
        }
    }

    /**
     * Both flags are sent in one request as the strings "true" or "false"; for example (true,
     * false) sends "true" for appointment and "false" for promotional.
     */
    fun updNotificationsAddress(appointment_push_notification:Boolean,promotional_push_notificaition:Boolean) {
        if (user.value?.first?.isChild() == false) {
            notificationSettingsAction.value = UpdateStatus.Loading

            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                userInteractor.updateProfileField(mapOf(ProfileFieldType.APPOINTMENT_PUSH_NOTIFICATIONS.apiStr to appointment_push_notification.toString(),ProfileFieldType.PROMOTIONAL_PUSH_NOTIFICATIONS.apiStr to promotional_push_notificaition.toString()), null)

                withContext(coroutineContextProvider.main()) {
                    notificationSettingsAction.value = UpdateStatus.Iddle
                }
            }
        }
    }

    /**
     * All seven fields are sent in one map, with secondName stored under MIDDLE_NAME, and userId
     * is forwarded to the interactor unchanged. openRatingPage runs only when userId is non-null.
     */
    fun updateProfile(userId: Int?, firstName: String, secondName: String, lastName: String, dateOfBirth: String, gender: String, civilIDNumber: String, emailId: String) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            userInteractor.updateProfileField(mapOf(
                ProfileFieldType.FIRST_NAME.apiStr to firstName,
                ProfileFieldType.LAST_NAME.apiStr to lastName,
                ProfileFieldType.MIDDLE_NAME.apiStr to secondName,
                ProfileFieldType.GENDER.apiStr to gender,
                ProfileFieldType.BIRTH_DATE.apiStr to dateOfBirth,
                ProfileFieldType.CIVIL_ID.apiStr to civilIDNumber,
                ProfileFieldType.EMAIL.apiStr to emailId), userId)

            withContext(coroutineContextProvider.main()) {
                stopProgress()
                if(userId != null) {
                    openRatingPage()
                }
            }
        }
    }

    /**
     * Resolves through LangHelper's localized Resources rather than context.getString; the gender
     * picker labels are built with it.
     */
    fun getString(id: Int): String {
        return LangHelper.getLocalizedResources(context).getString(id)
    }

    fun showGenderPicker() {
        navDirections.value = EditProfileFragmentDirections.actionEditProfileFragmentToGenderDialog()
    }

    fun editOfficeAddress() {
        openOfficeAddressAction.call()
    }

    fun openOrderHistory() {
        navDirections.value = ProfileFragmentDirections.actionProfileToOrderHistory()
    }

    fun updateOfficeAddress(address: String) {
        if (user.value?.first?.isChild() == false) {
            updOfficeAddressStatus.value = UpdateStatus.Loading

            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                userInteractor.updateProfileField(mapOf(ProfileFieldType.OFFICE_ADDRESS.apiStr to address), null)

                withContext(coroutineContextProvider.main()) {
                    updOfficeAddressStatus.value = UpdateStatus.Iddle
                    dismissOfficeAddressAction.call()
                }
            }
        }
    }

    fun deleteAccount() {
        openDeleteAction.call()
    }

    fun hasUserBiometric(): Boolean {
        return userInteractor.canUseBiometric()
    }

    fun setUserBiometric(flag: Boolean) {
        userInteractor.setUseBiometric(flag)
    }

    fun isUserPinEnabled() = userInteractor.isUserPinEnabled()

    fun isNotificationEnabled() = userInteractor.isUserPushEnabled()

    /**
     * Clears local user data first, then resets the Freshchat user on this context, and only then
     * fires exitAction so observers leave the screen after both are done.
     */
    fun updDeleteAccount() {
        userInteractor.clearAllUserData()
        Freshchat.resetUser(context)
        exitAction.call()

    }

    /**
     * Stores an empty PIN and switches off both biometric use and the biometric-requested flag in
     * the same step.
     */
    fun clearUserPin() {
        userInteractor.saveUserPin("")
        userInteractor.setRequestedBiometric(false)
        userInteractor.setUseBiometric(false)
    }

    /**
     * postValue lets this be called from any thread; the value reaches observers on the main
     * thread.
     */
    fun onScanningClicked(){
        navDirections.postValue(ProfileFragmentDirections.actionGlobalSecureFragment())
    }

    fun onEditClick() {
        navDirections.postValue(ProfileFragmentDirections.actionProfileToWhoNeedsCare(false,false))
    }

    fun setPromotionalNotification(isEnabled: Boolean){
        userInteractor.setPromotionalNotification(isEnabled)
    }

    fun setAppointmentNotification(isEnabled: Boolean){
        userInteractor.setAppointmentNotification(isEnabled)
    }

    /**
     * Maps the flag to the same "M"/"F" codes the gender picker uses. After the update, the code
     * is posted to genderSetDone and loadUser reloads the profile, which ends by stopping progress
     * on main again.
     */
    fun setUserGender(isMale: Boolean) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()

            val gender = if (isMale) "M" else "F"
            userInteractor.updateProfileField(mapOf(
                ProfileFieldType.GENDER.apiStr to gender), null)

            stopProgress()
            genderSetDone.postValue(gender)
            loadUser()
        }
    }

    /**
     * Builds a SetFreshdeskRestoreIdBlock from the restore id and this view model, then invokes it
     * with the launched coroutine's scope on IO, with handler catching its errors.
     */
    fun setFreshdeskRestoreId(freshDeskRestoreId: String, userId: Int) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            SetFreshdeskRestoreIdBlock(freshDeskRestoreId, this@UserViewModel)(this)
        }
    }

}
