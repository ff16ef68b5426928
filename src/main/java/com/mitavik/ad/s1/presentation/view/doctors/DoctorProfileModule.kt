/*
 * Tells a Koin scope how to build the doctor profile's repository, interactor and view model, each
 * through its factory object.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository
import com.mitavik.ad.s1.presentation.view.doctors.profile.DoctorProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

/**
 * Scoped entries are created once per scope and shared by every lookup made in that scope.
 */
val DoctorProfileModule: ScopeDSL.() -> Unit = {
  scoped<DoctorsRepository>    { DoctorProfileRepositoryFactory(this, it) }
  scoped<DoctorsInteractor>    { DoctorProfileInteractorFactory(this, it) }
  viewModel<DoctorProfileViewModel> { DoctorProfileViewModelFactory(this, it) }
}
