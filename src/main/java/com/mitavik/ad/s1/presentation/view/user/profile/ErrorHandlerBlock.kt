/*
 * Reports a failure to the user view model. It posts the exception as error data and moves
 * progress from PROCESSING back to IDDLE. It then marks the email, home address, office address
 * and delete updates as Error and notifies the observers of each matching dismiss action.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import com.mitavik.ad.s1.presentation.base.IBaseViewModel
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import kotlinx.coroutines.CoroutineScope

internal class ErrorHandlerBlock(
    private val viewModel: UserViewModel,
    private val exception: Throwable
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.errorData.postValue(exception)

        // Progress is reset only when it currently reads PROCESSING, so any other progress state
        // stays untouched.
        if (viewModel.progressData.value == IBaseViewModel.Progress.PROCESSING) {
            viewModel.progressData.postValue(IBaseViewModel.Progress.IDDLE)
        }

        // Reset all status flags to Error on exception
        viewModel.updEmailStatus.postValue(UpdateStatus.Error)
        viewModel.updHomeAddressStatus.postValue(UpdateStatus.Error)
        viewModel.updOfficeAddressStatus.postValue(UpdateStatus.Error)
        viewModel.updDeleteStatus.postValue(UpdateStatus.Error)
        
        // Fire all dismiss actions
        viewModel.dismissEmailAction.postValue(Any())
        viewModel.dismissHomeAddressAction.postValue(Any())
        viewModel.dismissOfficeAddressAction.postValue(Any())
        viewModel.dismissDeleteAction.postValue(Any())
    }
}
