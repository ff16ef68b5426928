/*
 * Declares the doctors list scope: one DoctorsRepository and one DoctorsInteractor per scope
 * instance, plus a ProviderPickerViewModel, each built by a factory object.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository
import com.mitavik.ad.s1.presentation.view.doctors.providers.ProviderPickerViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal class DoctorsScope : (ScopeDSL) -> Unit {
    override fun invoke(module: ScopeDSL) {
        module.apply {

            scoped<DoctorsRepository>(definition = DoctorRepositoryFactory)

            scoped<DoctorsInteractor>(definition = DoctorsInteractorFactory)

            // viewModel makes Koin create the picker through Android's ViewModel mechanism instead
            // of caching it per scope.
            viewModel<ProviderPickerViewModel>(definition = ProviderPickerViewModelFactory)
        }
    }
}
