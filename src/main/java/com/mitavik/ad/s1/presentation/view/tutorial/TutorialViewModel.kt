/*
 * Backs the tutorial screen by answering its questions about login, authentication, PIN, biometric
 * and country state through the interactors, and by turning user actions into navigation and
 * one-shot events. Token sync, user migration, the version check and guest login run on the
 * provider's io context, and their results come back through LiveData posts or a switch to the
 * main dispatcher. Navigation goes through the inherited navDirections, while the finish,
 * update-required and language-change signals use SingleLiveEvent. Failures in migration and guest
 * login go to migrationErrorHandler, which revokes authentication.
 */
package com.mitavik.ad.s1.presentation.view.tutorial

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.dynamiclink.DynamicLinkInteractor
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkData
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.presentation.base.IBaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.lang.Lang
import com.mitavik.ad.s1.util.lang.LangHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TutorialViewModel(
    private val userInteractor: UserInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val countryInteractor : CountryInteractor,
    private val dynamicLinkInteractor: DynamicLinkInteractor,
    coroutineContextProvider: CoroutineContextProvider,
    application : Application
) : BaseAndroidViewModel<Any?>(
    coroutineContextProvider,
    application
) {


    /**
     * Set to the negation of the version check, so true means the given version did not pass.
     */
    val needToUpdateApp = SingleLiveEvent<Boolean>()
    val finishActivityEvent = SingleLiveEvent<Boolean>()
    val changeLangAction = SingleLiveEvent<Any>()

    init {
        // Consume incoming args without acting on them
        viewModelScope.launch {
            argsLive.asFlow().collect { }
        }
    }


    fun saveDynamicLink(dynamicLinkData: DynamicLinkData){
        dynamicLinkInteractor.saveDynamicLinkData(dynamicLinkData)
    }

    fun isCountrySelected() = countryInteractor.isCountrySelected()

    fun isUserLoggedIn() = userInteractor.isUserLoggedIn()

    fun isUserAuthenticated() = userInteractor.isUserAuthenticated()

    fun isUserPinEnabled() = userInteractor.isUserPinEnabled()

    fun clearUserData(){
        userInteractor.clearAllUserData()
    }

    fun syncFireBaseToken() {
        viewModelScope.launch(handler + coroutineContextProvider.io()){
            userInteractor.syncFireBaseToken()
        }
    }

    fun showEnterMobile() {
        navDirections.value = TutorialFragmentDirections.actionTutorialToEnteringPhone()
    }

    fun migrateUserIfNeeded() {
        // Migration runs only for a logged-in, authenticated user with a country chosen, and only
        // while the migrated flag is still false.
        if(isUserLoggedIn() && userInteractor.isUserAuthenticated()
            && isCountrySelected()
            && !userInteractor.isUserMigrated()) {
            viewModelScope.launch(migrationErrorHandler + coroutineContextProvider.io()) {
                userInteractor.migrateUser()
                // The flag is set only after migrateUser returns; if it throws,
                // migrationErrorHandler runs instead, the flag stays false and a later call tries
                // again.
                userInteractor.setUserMigrated(true)
            }
        }
    }

    // Reports the error, clears the progress state and drops the user's authentication
    val migrationErrorHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Posts rather than sets because the failing coroutine runs on the io context.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            errorData.postValue(exception)
            if(progressData.value == IBaseViewModel.Progress.PROCESSING) {
                progressData.postValue(IBaseViewModel.Progress.IDDLE)
            }
            userInteractor.setUserAuthenticated(false)
        }

    }

    fun checkAppVersion(version:String) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val result = settingsInteractor.checkAppVersion(version)
            // Assigning value directly needs the main thread, hence the switch.
            withContext(Dispatchers.Main) {
                needToUpdateApp.value = result.not()
            }
        }
    }

    fun canUseBiometric() = userInteractor.canUseBiometric()

    fun onGuestEnterClicked() {
        // A failed guest login also ends in migrationErrorHandler, so the user is marked
        // unauthenticated and no navigation or finish event is posted.
        viewModelScope.launch(migrationErrorHandler + coroutineContextProvider.io()) {
            userInteractor.loginAsGuest()
            navDirections.postValue(TutorialFragmentDirections.actionTutorialFragmentToMainActivity())
            finishActivityEvent.postValue(true)
        }
    }

    fun supportNumber() : String?{
        return settingsInteractor.getPageSettings().supportPhone
    }

    fun languageChangge(isEnglish : Boolean){
        // The enum constant's name is saved, e.g. isEnglish = true stores "ENGLISH".
        val languageAbr = if (isEnglish){
            Lang.ENGLISH.name
        }else{
            Lang.ARABIC.name
        }
        LangHelper.save(languageAbr,getApplication())
        // Fires the event with no payload once the new language is stored.
        changeLangAction.call()
    }
}
