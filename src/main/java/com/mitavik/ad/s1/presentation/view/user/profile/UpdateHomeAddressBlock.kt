package com.mitavik.ad.s1.presentation.view.user.profile

import com.mitavik.ad.s1.presentation.base.UpdateStatus
import kotlinx.coroutines.CoroutineScope

internal class UpdateHomeAddressBlock(private val viewModel: UserViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // First fire the dismiss action
        viewModel.dismissHomeAddressAction.postValue(Any())

        // Then set status to Iddle
        viewModel.updHomeAddressStatus.postValue(UpdateStatus.Iddle)

        // The reload starts only after the dismiss and the Iddle reset have been posted.
        viewModel.loadUser()
    }
}
