/*
 * Runs a two-step PIN setup: the first entry is held, a matching second entry is hashed and saved
 * through UserInteractor, and a mismatch starts over. The view learns each outcome from LiveData
 * flags and one-shot events, and can also check whether a PIN is enabled or blank it along with
 * the biometric settings.
 */
package com.mitavik.ad.s1.presentation.view.pin.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgs
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.sha256

class SecureAccessViewModel(private val userInteractor: UserInteractor, coroutineContextProvider: CoroutineContextProvider) :
    BaseViewModel<NavArgs>(coroutineContextProvider) {

    //--------------------------------------------------------------------------------
    //region MandatoryFields

    var currentPin: String? = null

    private var recreatePinLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var requireCreatePinLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val recreatePin: LiveData<Boolean> = recreatePinLiveData
    val requireCreatePin: LiveData<Boolean> = requireCreatePinLiveData
    val finishedPinCreationLive = SingleLiveEvent<Unit>()
    val popToSummary = SingleLiveEvent<Unit>()
    val popBack = SingleLiveEvent<Unit>()


    //endregion
    //--------------------------------------------------------------------------------

    fun handlePinInput(pin: String?) {
        // Inside apply, this is the value of currentPin before the call, so setting currentPin in
        // a branch does not change the comparison; entering 1234 and then 1234 saves, while 1234
        // then 5678 resets.
        this.currentPin.apply {
            if (this == null) {
                //first PIN
                currentPin = pin
                recreatePinLiveData.value = true
            } else if (this == pin) {
                //Pin is being created, should match the first PIN
                currentPin = null
                //hashed pin
                val hashedPin = pin!!.sha256() ?: return
                // Reached only when hashing gave a value; if it gave null, the method has already
                // returned with currentPin cleared, so nothing is saved and no event fires.
                savePin(hashedPin)
                // savePin fires finishedPinCreationLive first, so popBack comes second.
                popBack.call()
            } else {
                //user didn't confirm the pin
                currentPin = null
                // currentPin is null again, so the next entry is treated as a first PIN.
                requireCreatePinLiveData.value = true
            }
        }
    }

    fun savePin(pin: String) {
        userInteractor.saveUserPin(pin)
        finishedPinCreationLive.call()
    }

    fun isUserPinEnabled(): Boolean {
        return userInteractor.isUserPinEnabled()
    }

    fun clearUserPin() {
        // The PIN is overwritten with an empty string instead of being removed.
        userInteractor.saveUserPin("")
        userInteractor.setRequestedBiometric(false)
        userInteractor.setUseBiometric(false)
    }

}
