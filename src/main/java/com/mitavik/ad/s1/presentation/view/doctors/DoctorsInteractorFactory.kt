/*
 * Builds the doctors list scope's DoctorsInteractor as a DoctorsInteractorImpl. Its single
 * constructor argument is looked up in the calling Koin scope by parameter type.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractorImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DoctorsInteractorFactory : (Scope, DefinitionParameters) -> DoctorsInteractor {
    override fun invoke(scope: Scope, params: DefinitionParameters): DoctorsInteractor {
        return DoctorsInteractorImpl(
            scope.get()
        )
    }
}
