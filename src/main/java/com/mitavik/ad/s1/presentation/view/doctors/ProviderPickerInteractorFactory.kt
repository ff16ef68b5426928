/*
 * Builds the DoctorsInteractor for the provider picker scope as a DoctorsInteractorImpl.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProviderPickerInteractorFactory : Function2<Scope, DefinitionParameters, DoctorsInteractor> {
    /**
     * s.get() resolves the constructor argument from the calling Koin scope by its inferred type.
     */
    override fun invoke(s: Scope, p: DefinitionParameters) =
        DoctorsInteractorImpl(s.get())
}
