/*
 * Asks the view model for the current patient's children, then stops progress once that call
 * returns.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import kotlinx.coroutines.CoroutineScope

internal class LoadUserBlock(private val viewModel: UserViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.getCurrentPatientChildren()
        viewModel.stopProgress()
    }
}
