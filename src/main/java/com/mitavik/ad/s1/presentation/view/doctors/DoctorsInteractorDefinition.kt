/*
 * Supplies Koin with a doctors interactor built on the doctors repository taken from the scope.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DoctorsInteractorDefinition : Function2<Scope, DefinitionParameters, DoctorsInteractor> {

    /**
     * The repository is resolved from the same scope, so its definition must be loaded before this
     * runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DoctorsInteractor {
        return DoctorsInteractorImpl(
            doctorsRepository = scope.get()
        )
    }

}
