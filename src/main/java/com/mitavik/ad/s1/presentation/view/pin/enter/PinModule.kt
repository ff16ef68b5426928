/*
 * Registers PinCodeViewModel inside a Koin scope bound to PinCodeFragment, with both constructor
 * dependencies resolved by Koin.
 */
package com.mitavik.ad.s1.presentation.view.pin.enter

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val pinModule = module {

    scope<PinCodeFragment> {
        viewModel {
            PinCodeViewModel(get(), get())
        }
    }

}
