/*
 * Backs the main screen, exposing user role, guest status and the support phone, and starting
 * background jobs on viewModelScope. Each job runs on the IO context combined with the base
 * class's handler. reloadUser refreshes non-guest users, stores the country id and may identify
 * the user in Braze. getNotificationCountSubscription collects notification updates into
 * hasNotification, and a preference flag tracks whether the MIUI prompt was shown.
 */
package com.mitavik.ad.s1.presentation.view.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.MitavikApplication
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.repository.user.UserRepository
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainViewModel(
    private val userInteractor: UserInteractor,
    private val preferencesDataSource: PreferencesDataSource,
    private val shareConsultationInfoInteractor: ShareConsultationInfoInteractor,
    private val settingsInteractor: SettingsInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any>(coroutineContextProvider) {

    val userRole: UserRepository.UserRoleType
        get() = userInteractor.getUserRole()

    fun syncFirebaseToken() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            userInteractor.syncFireBaseToken()
        }
    }

    fun reloadUser() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // Only non-guest users are reloaded, but the subscription below is read for guests
            // too.
            if (userInteractor.isGuestUser().not()) {
                userInteractor.reloadUser()
            }
            // first() takes the current emitted user and stops collecting, so this reads a
            // snapshot and not a stream.
            val user = userInteractor.getUserSubscription().first()
            preferencesDataSource.saveIntToPreferences(
                COUNTRY_ID_KEY,
                user.countryId!!
            )
            if (userInteractor.isUserPinEnabled().not()) {
                // Braze identification runs only when PIN is disabled and civilID has text.
                if (user.civilID.isNullOrBlank().not()) {
                    // Identify the patient in Braze from a separate coroutine
                    viewModelScope.launch(coroutineContextProvider.io() + handler) {
                        userInteractor
                            .getUserSubscription()
                            .first()
                            .apply {
                                // The Braze id is "patient_" plus the user id, so id 42 becomes
                                // "patient_42".
                                MitavikApplication.braze!!.changeUser("patient_${this.id}")
                            }
                    }
                }
            }
        }
    }

    private val _hasNotification = MutableLiveData<Boolean>()
    val hasNotification: LiveData<Boolean> = _hasNotification


    /**
     * Each call starts another collector that lives until viewModelScope is cancelled, so it
     * should be called once.
     */
    fun getNotificationCountSubscription() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            shareConsultationInfoInteractor.getNotificationCountSubscription().collect {
                // postValue is needed because this runs on an IO thread. The value is true when
                // the notification collection is non-empty.
                _hasNotification.postValue(!it.isEmpty())
            }
        }
    }

    fun hasShownMIUIPref() = preferencesDataSource.getBooleanFromPreferences(MIUI_PREFERENCES_SHOWN)
    fun setShownMIUIPref(flag: Boolean) {
        preferencesDataSource.saveBooleanToPreferences(MIUI_PREFERENCES_SHOWN, flag)
    }

    val isGuestUser get() = userInteractor.isGuestUser()

    fun supportNumber() = settingsInteractor.getPageSettings().supportPhone

    companion object {
        /**
         * Stored flags are keyed by this string value, so changing it makes saved flags
         * unreadable.
         */
        const val MIUI_PREFERENCES_SHOWN = "MIUI_PREFERENCES_SHOW"
        const val COUNTRY_ID_KEY = "COUNTRY_ID_KEY"
    }
}
