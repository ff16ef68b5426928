/*
 * Binds SecureAccessViewModel to FragmentSecureAccess's Koin scope, resolving both constructor
 * arguments with get().
 */
package com.mitavik.ad.s1.presentation.view.pin.create

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val secureAccessModule = module {

  scope<FragmentSecureAccess> {
    viewModel { SecureAccessViewModel(
      get(),
      get()
    ) }
  }
}
