/*
 * Koin definition that builds the prescription interactor from a PrescriptionRepository resolved
 * out of the scope.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractor
import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractorImpl
import com.mitavik.ad.s1.domain.repository.prescription.PrescriptionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrescriptionInteractorDefinition: Function2<Scope, DefinitionParameters, PrescriptionInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PrescriptionInteractor {
        // Each call to invoke constructs a new PrescriptionInteractorImpl; whether it is shared
        // depends on how the definition is registered.
        val repository: PrescriptionRepository = scope.get()
        return PrescriptionInteractorImpl(repository)
    }
}
