/*
 * Drives the phone-entry step of sign-up: it loads the country list, records a chosen country, and
 * then either registers the number for an SMS code or logs in directly, depending on
 * countryInteractor.isOtpRequired(). Each network call starts progress, runs on the provider's IO
 * context, then switches to the main dispatcher to stop progress and publish LiveData or one-shot
 * events for the screen. The direct path runs in a fixed order: loginAction, login, mark migrated,
 * then authenticateCivilId, which ends in navigation or an error event.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.enteringMobile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.country.Country
import com.mitavik.ad.s1.domain.models.user.AuthenticateCivilIdStatus
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.base.IBaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

/**
 * Progress, error, argument and navigation state (progressData, errorData, argsLive,
 * navDirections, handler) are inherited from BaseViewModel rather than declared here.
 */
@FlowPreview
@ExperimentalCoroutinesApi
class EnteringPhoneViewModel(
    private val userInteractor: UserInteractor,
    private val countryInteractor: CountryInteractor,
    coroutineContextProvider: CoroutineContextProvider,
) : BaseViewModel<Any?>(coroutineContextProvider) {
    /**
     * Fires only when registerPhone returns true.
     */
    val smsAction = SingleLiveEvent<Unit>()
    /**
     * Fires when registerPhone returns false, or on any exception thrown inside checkSms.
     */
    val errorSendingSmsAction = SingleLiveEvent<Unit>()
    val countryLiveData = MutableLiveData<List<Country>>()
    /**
     * Fires just before the login call on the path where no OTP is required.
     */
    val loginAction = SingleLiveEvent<Unit>()
    /**
     * Carries a string resource id, not text.
     */
    val errorSingleEvent = SingleLiveEvent<Int>()

    init {
        // Reload the country list whenever new arguments arrive
        viewModelScope.launch {
            // Collecting suspends for the whole viewModelScope lifetime, so every emission,
            // including a repeated one, triggers a fresh fetch.
            argsLive.asFlow().collect {
                getCountries()
            }
        }
    }

    fun getCountries() {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // A null result leaves countryLiveData unchanged, but progress is still stopped below.
            val country = countryInteractor.getCountries()
            withContext(Dispatchers.Main) {
                stopProgress()
                country?.let {
                    countryLiveData.postValue(it.countries)
                }
            }
        }
    }

    fun selectCountry(index: Int) {
        // Does nothing if no list has loaded yet; an index outside the loaded list throws
        // IndexOutOfBoundsException from List.get.
        countryLiveData.value?.get(index)?.let {
            countryInteractor.selectCountry(it)
        }
    }

    fun checkSms(msisdn: String) {
        startProgress()
        // This local handler replaces the inherited one for this launch only, so login failures
        // also raise errorSendingSmsAction.
        val handler = CoroutineExceptionHandler { _, exception ->
            GlobalScope.launch(coroutineContextProvider.main()) {
                if (!exception.localizedMessage.isNullOrEmpty())
                    errorData.postValue(exception)
                // Progress is reset only while it is still PROCESSING.
                if (progressData.value == IBaseViewModel.Progress.PROCESSING)
                    progressData.postValue(IBaseViewModel.Progress.IDDLE)
                errorSendingSmsAction.call()
            }
        }
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            userInteractor.login(null,msisdn)
            withContext(Dispatchers.Main) {
                stopProgress()
                // Progress is stopped here and restarted immediately by authenticateCivilId.
                userInteractor.setUserMigrated(true)
                authenticateCivilId()
            }
        }
    }

    private fun sendSms(msisdn: String) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val result = userInteractor.registerPhone(msisdn)
            withContext(Dispatchers.Main) {
                stopProgress()
                if (result)
                    smsAction.call()
                else
                    errorSendingSmsAction.call()
            }
        }
    }

    fun authenticateCivilId() {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val result = userInteractor.updateCivilIdStatus()
            withContext(Dispatchers.Main) {
                // A result matching none of these branches only stops progress.
                if (result is AuthenticateCivilIdStatus.Success) {
                    userInteractor.setUserAuthenticated(true)
                    userInteractor.setUserMigrated(true)
                    navDirections.value =
                        FragmentEnteringPhoneDirections.actionEnteringPhoneFragmentToMainActivity()
                } else if (result is AuthenticateCivilIdStatus.ErrorPhoneNumber) {
                    errorSingleEvent.postValue(R.string.this_phone_number_is_associated_with_another_civil_id_number)
                } else if (result is AuthenticateCivilIdStatus.Fail) {
                    userInteractor.setUserAuthenticated(false)
                    if (!result.exeption.localizedMessage.isNullOrEmpty())
                        errorData.postValue(result.exeption)
                }
                // Runs after every branch, so progress ends even when an error event is posted.
                stopProgress()
            }
        }
    }

    fun registerMobile(msisdn: String) {
        // If isOtpRequired() returns null, nothing runs and no event is emitted.
        countryInteractor.isOtpRequired()?.let {
            if (it) {
                sendSms(msisdn)
            } else {
                loginAction.call()
                checkSms(msisdn)
            }
        }
    }

    fun showBiometric(msisdn: String) {
        navDirections.value = FragmentEnteringPhoneDirections.actionEnteringPhoneFragmentToSecureAccessFragment()
    }
}
