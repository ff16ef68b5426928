/*
 * Declares ForgotPinCodeViewModel inside a Koin scope keyed to ForgotPinCodeFragment, which
 * matches the fragment's scoped injection.
 */
package com.mitavik.ad.s1.presentation.view.pin.forgot

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val forgotPinCodeModule = module {

  scope(TypeQualifier(ForgotPinCodeFragment::class)) {
    viewModel {
      ForgotPinCodeViewModel(
        get(),
        get()
      )
    }

  }

}
