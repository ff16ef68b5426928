/*
 * Tells a Koin scope how to build the provider picker's repository, interactor and view model,
 * each through its factory object.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository
import com.mitavik.ad.s1.presentation.view.doctors.providers.ProviderPickerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

/**
 * Scoped entries are created once per scope, so a scope built from DoctorProfileModule gets its
 * own copies.
 */
val ProviderPickerModule: ScopeDSL.() -> Unit = {
  scoped<DoctorsRepository>    { ProviderPickerRepositoryFactory(this, it) }
  scoped<DoctorsInteractor>    { ProviderPickerInteractorFactory(this, it) }
  viewModel<ProviderPickerViewModel> { ProviderPickerViewModelFactory(this, it) }
}
