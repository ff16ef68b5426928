/*
 * Saves a restore id as a single profile field through the user interactor, keyed by the field
 * type's API string.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import kotlinx.coroutines.CoroutineScope

internal class SetFreshdeskRestoreIdBlock(
    private val freshDeskRestoreId: String,
    private val viewModel: UserViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val map = mapOf(HealthViewModel.ProfileFieldType.FRESHDESK_RESTORE_ID.apiStr to freshDeskRestoreId)

        viewModel.userInteractor.updateProfileField(map, null)
        // This is reached only after updateProfileField returns, so an exception there leaves it
        // unposted.
        viewModel.freshDeskRestoreIdDone.postValue(freshDeskRestoreId)
    }
}
