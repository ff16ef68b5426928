/*
 * Registers a Koin module that gives FragmentVerificationMobile's scope a
 * VerificationPhoneViewModel, built from a UserInteractor and CoroutineContextProvider that Koin
 * resolves.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile

import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.util.CoroutineContextProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val verificationPhoneModule = module {
    // This definition is visible only inside this fragment-type scope.
    scope(TypeQualifier(FragmentVerificationMobile::class)) {
        viewModel {
            VerificationPhoneViewModel(
                get<UserInteractor>(), get<CoroutineContextProvider>()
            )
        }
    }
}
