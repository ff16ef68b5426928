package com.mitavik.ad.s1.presentation.view.user.profile

import kotlinx.coroutines.CoroutineScope

internal class UpdateProfileBlock(
    private val viewModel: UserViewModel,
    private val userId: Int?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // First fire the dismiss action
        viewModel.dismissEmailAction.postValue(Any())

        // Refresh user info after the update
        // Check if we're updating parent or child profile
        viewModel.stopProgress()
        // A null userId reloads the user; any id reloads the children list. Progress has already
        // stopped.
        if (userId == null) {
            viewModel.loadUser()
        } else {
            viewModel.loadChildren()
        }
    }
}
