/*
 * Registers a Koin module that creates TestResultBottomSheetViewModel within the
 * TestsResultBottomSheet scope, taking its CoroutineContextProvider from the container.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details.results

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val testsResultModule = module {

    scope<TestsResultBottomSheet> {
        viewModel {
            TestResultBottomSheetViewModel(
                coroutineContextProvider = get()
            )
        }
    }
}
