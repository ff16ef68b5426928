/*
 * Declares the doctor profile scope's contents: a scoped repository, a scoped interactor and a
 * DoctorProfileViewModel, each built by its own factory object.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository
import com.mitavik.ad.s1.presentation.view.doctors.profile.DoctorProfileViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

class DoctorProfileScope : (ScopeDSL) -> Unit {
    override fun invoke(module: ScopeDSL) {
        module.apply {
            // scoped keeps one instance per scope instance, so everything resolved in the same
            // profile scope shares it.
            scoped<DoctorsRepository>(definition = DoctorProfileRepositoryFactory)

            scoped<DoctorsInteractor>(definition = DoctorProfileInteractorFactory)

            viewModel<DoctorProfileViewModel>(definition = DoctorProfileViewModelFactory)
        }
    }
}
