/*
 * Builds DoctorProfileViewModel for the doctor profile module, filling both constructor arguments
 * by type from the calling Koin scope.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.presentation.view.doctors.profile.DoctorProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DoctorProfileViewModelFactory : Function2<Scope, DefinitionParameters, DoctorProfileViewModel> {
    override fun invoke(s: Scope, p: DefinitionParameters) = DoctorProfileViewModel(
        s.get(),
        s.get(),
    )
}
