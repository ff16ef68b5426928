/*
 * View model for the incoming-call screen that collects arguments from its base class and answers
 * login and migration questions by asking the user interactor.
 */
package com.mitavik.ad.s1.presentation.view.video.incoming_call

import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class IncomingCallViewModel(
    private val userInteractor: UserInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any>(coroutineContextProvider) {

    init {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when the view model is cleared.
            argsLive.asFlow().collect { args ->
                when (args) {
                    else -> {

                    }

                }
            }
        }
    }


    fun isUserLoggedIn() = userInteractor.isUserLoggedIn()
    fun isUserMigrated() = userInteractor.isUserMigrated()
}
