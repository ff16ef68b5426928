/*
 * Checks an entered PIN by hashing it with sha256 and asking UserInteractor whether that hash
 * matches. It opens the forgot-PIN screen by setting the navDirections value inherited from
 * BaseViewModel, which the fragment observes.
 */
package com.mitavik.ad.s1.presentation.view.pin.enter

import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.sha256
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PinCodeViewModel(
    private val userInteractor: UserInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any?>(coroutineContextProvider) {

    init {
        viewModelScope.launch {
            argsLive.asFlow()
                .collect {

                }
        }
    }

    fun checkPin(pin: String): Boolean {
        // A null hash returns false without calling the interactor, so the plain PIN is never
        // passed on.
        val pinHash = pin.sha256() ?: return false
        return userInteractor.checkUserPin(pinHash)
    }

    fun showForgotPin() {
        navDirections.value = PinCodeFragmentDirections.actionPinCodeToForgotPinCode()
    }

}
