/*
 * Bridges a User flow into a LiveData of user-and-page-settings pairs: each User runs three
 * view-model calls before its pair is emitted.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import androidx.lifecycle.LiveDataScope

import com.mitavik.ad.s1.domain.models.settings.PagesSettings
import com.mitavik.ad.s1.domain.models.user.User

import kotlinx.coroutines.flow.FlowCollector

class UserCollector(private val viewModel: UserViewModel, private val scope: LiveDataScope<Pair<User, PagesSettings>>) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        // The result is discarded; the paired value comes only from getPageSettings on the next
        // line.
        viewModel.settingsInteractor.getSettings()
        val settings = viewModel.settingsInteractor.getPageSettings()
        viewModel.getChildrenSubscription()
        scope.emit(Pair(first = value, second = settings))
    }
}
