/*
 * Notifies notification settings observers with a fresh marker object, then asks the view model to
 * reload the user.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import kotlinx.coroutines.CoroutineScope

internal class UpdateNotificationsAddressBlock(private val viewModel: UserViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.notificationSettingsAction.postValue(Any())

        viewModel.loadUser()
    }
}
