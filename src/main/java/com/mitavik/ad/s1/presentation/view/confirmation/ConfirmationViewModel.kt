/*
 * Turns confirmation screen events into navigation targets posted on the base class's
 * navDirections. The consultations action collects the user subscription and compares it with the
 * screen arguments before navigating, while the back actions go home directly.
 */
package com.mitavik.ad.s1.presentation.view.confirmation

import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ConfirmationViewModel(
    private val userInteractor: UserInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<ConfirmationFragmentArgs>(coroutineContextProvider) {

    /**
     * Stays 0 unless an emitted user's id differs from the argument personId, and it is not reset
     * afterwards.
     */
    var userId = 0

    fun onUpcominConsultationClicked() {
        viewModelScope.launch(handler + coroutineContextProvider.main()) {
            userInteractor.getUserSubscription().collect { user ->
                if (argsLive.value!!.personId != user.id) {
                    userId = argsLive.value!!.personId
                }
                // Runs on every emission, so each new user value posts navigation again.
                navDirections.value =
                    ConfirmationFragmentDirections.openConsultations(userId)
            }
        }
    }

    fun onBackPressed() {
        navDirections.value = ConfirmationFragmentDirections.openHome()
    }

    fun onUrgentConfirmationBackPressed(){
        navDirections.value = FragmentUrgentConfirmationDirections.openHome()
    }
}
