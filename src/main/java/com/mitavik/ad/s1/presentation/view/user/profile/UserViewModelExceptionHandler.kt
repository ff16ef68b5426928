/*
 * Serves as the coroutine exception handler for the user view model. Each exception it receives
 * starts a new coroutine in the view model's scope on the provider's main context, where
 * ErrorHandlerBlock runs.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class UserViewModelExceptionHandler(
    private val viewModel: UserViewModel,
    private val coroutineContextProvider: CoroutineContextProvider
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException cannot suspend, so the suspend error block runs in a separately launched
        // coroutine.
        viewModel.viewModelScope.launch(coroutineContextProvider.main()) {
            ErrorHandlerBlock(viewModel, exception).invoke(this)
        }
    }
}
