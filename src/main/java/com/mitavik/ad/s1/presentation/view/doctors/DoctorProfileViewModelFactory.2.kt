/*
 * Builds DoctorProfileViewModel for the profile scope's viewModel definition. Koin resolves its
 * two constructor arguments from the calling scope by their parameter types.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.presentation.view.doctors.profile.DoctorProfileViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DoctorProfileViewModelFactory : (Scope, DefinitionParameters) -> DoctorProfileViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): DoctorProfileViewModel {
        return DoctorProfileViewModel(
            scope.get(),
            scope.get()
        )
    }
}
