/*
 * Registers with Koin a factory for AllowFaceIDViewModel inside the FragmentAllowFaceID scope,
 * taking its UserInteractor and CoroutineContextProvider from the container.
 */
package com.mitavik.ad.s1.presentation.view.pin.secureAccess

import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.util.CoroutineContextProvider

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val faceIdModule = module {
    scope<FragmentAllowFaceID> {
        viewModel {
            AllowFaceIDViewModel(
                get<UserInteractor>(),
                get<CoroutineContextProvider>()
            )
        }
    }
}
