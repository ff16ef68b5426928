/*
 * Koin bindings for the incoming-call screen: the activity scope builds the view model, and each
 * fragment scope keeps one notification handler.
 */
package com.mitavik.ad.s1.presentation.view.video.incoming_call

import com.mitavik.ad.s1.presentation.notify.fcm.NotificationHandler
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainModuleScopeId = "IncomingCallModuleScopeId"

val incomingCallModule = module {
    scope<IncomingCallActivity> {
        // Both get() calls are resolved by type, in constructor order.
        viewModel { IncomingCallViewModel(get(), get()) }
    }
    scope<IncomingCallFragment> {
        // notification handler scope
        scoped { NotificationHandler(androidContext()) }
    }
}
