/*
 * After an office address update, this resets that status to Iddle, notifies dismiss observers and
 * reloads the user, in that order.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import com.mitavik.ad.s1.presentation.base.UpdateStatus
import kotlinx.coroutines.CoroutineScope

internal class UpdateOfficeAddressBlock(private val viewModel: UserViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updOfficeAddressStatus.postValue(UpdateStatus.Iddle)

        // Then fire the dismiss action
        viewModel.dismissOfficeAddressAction.postValue(Any())

        viewModel.loadUser()
    }
}
