/*
 * Drives the phone-verification step of signup: it sends an SMS code, logs in with the entered
 * code and then checks the civil ID status, which ends either in navigation to the main screen or
 * in an error event. Network work runs on the provider's IO context, and the results are applied
 * on Main. Outcomes reach the fragment through one-shot SingleLiveEvents and navDirections.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile

import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.user.AuthenticateCivilIdStatus
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.base.IBaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerificationPhoneViewModel(
    private val userInteractor: UserInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<FragmentVerificationMobileArgs>(coroutineContextProvider){

    val errorSendingSmsAction: SingleLiveEvent<Unit> = SingleLiveEvent()
    val loginAction: SingleLiveEvent<Unit> = SingleLiveEvent()
    val errorOtpAction: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Carries a string resource id for the fragment to show, not a message text.
     */
    val errorSingleEvent : SingleLiveEvent<Int> = SingleLiveEvent()

    //region NetworkCalls
    fun sendSms(msisdn: String) {
        startProgress()
        // stopProgress is reached only if registerPhone returns without throwing.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            userInteractor.registerPhone(msisdn)
            withContext(Dispatchers.Main) {
                stopProgress()
            }
        }
    }

    fun checkSms(msisdn: String, otp: String) {

        //Handle the error from the network request to show the invalid code
        val internetExceptionHandler = CoroutineExceptionHandler { _, exception ->
            GlobalScope.launch(coroutineContextProvider.main()) {
                errorData.postValue(exception)

                // Resets progress only while it is still PROCESSING, so an already idle state is
                // left unchanged.
                if (progressData.value == IBaseViewModel.Progress.PROCESSING) {
                    progressData.postValue(IBaseViewModel.Progress.IDDLE)
                }

                errorOtpAction.call()
            }
        }


        startProgress()
        // Login must finish before refreshUserRole runs; if either throws, every later step is
        // skipped and errorOtpAction fires instead.
        viewModelScope.launch(internetExceptionHandler + coroutineContextProvider.io()) {
            userInteractor.login(otp, msisdn)
            userInteractor.refreshUserRole()
            withContext(Dispatchers.Main) {
                stopProgress()
                userInteractor.setUserMigrated(true)
                //Login action call event
                loginAction.call()
                // Starts its own progress and coroutine, so progress is active again right after
                // the stopProgress above.
                authenticateCivilId()

            }
        }
    }

    fun showBiometric() {
        // Navigation happens only once arguments are set; their value is not otherwise used.
        argsLive.valueOrNull?.let {
            navDirections.value = FragmentVerificationMobileDirections.actionVerificationMobileToSecureAccess()
        }

    }

    fun authenticateCivilId(){
        startProgress()
        viewModelScope.launch(handler+coroutineContextProvider.io()) {


            val result = userInteractor.updateCivilIdStatus()
            withContext(Dispatchers.Main) {
                // Only Success navigates; Fail clears the authenticated flag and reports the
                // exception.
                when(result){ // response
                    is AuthenticateCivilIdStatus.Success -> {
                        userInteractor.setUserAuthenticated(true)
                        userInteractor.setUserMigrated( true)
                        navDirections.value = FragmentVerificationMobileDirections.actionVerificationMobileFragmentToMainActivity()
                    }
                    is AuthenticateCivilIdStatus.Fail -> {
                        userInteractor.setUserAuthenticated(false)
                        errorData.postValue(result.exeption)
                    }
                    is AuthenticateCivilIdStatus.ErrorPhoneNumber->{
                        errorSingleEvent.postValue(R.string.this_phone_number_is_associated_with_another_civil_id_number);
                    }
                }
                // Runs after any of the three outcomes, but is skipped if updateCivilIdStatus
                // throws.
                userInteractor.syncFireBaseToken()
                stopProgress()
            }
        }
    }
    //endregion
}
