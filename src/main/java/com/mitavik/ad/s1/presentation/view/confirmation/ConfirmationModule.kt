/*
 * Registers a Koin definition that builds ConfirmationViewModel from two injected dependencies.
 */
package com.mitavik.ad.s1.presentation.view.confirmation

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val confirmationModule = module {
    viewModel { ConfirmationViewModel(get(), get()) }
}
