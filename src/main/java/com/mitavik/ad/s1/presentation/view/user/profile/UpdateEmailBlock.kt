package com.mitavik.ad.s1.presentation.view.user.profile

import com.mitavik.ad.s1.presentation.base.UpdateStatus
import kotlinx.coroutines.CoroutineScope

internal class UpdateEmailBlock(private val viewModel: UserViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // First fire the dismiss action
        viewModel.dismissEmailAction.postValue(Any())

        // Then set status to Iddle
        viewModel.updEmailStatus.postValue(UpdateStatus.Iddle)

        // The user is reloaded only after the dismiss and the Iddle reset are posted.
        viewModel.loadUser()
    }
}
