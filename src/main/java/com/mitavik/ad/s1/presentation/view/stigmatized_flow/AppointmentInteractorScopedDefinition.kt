/*
 * Builds an AppointmentInteractorImpl for Koin from the appointment and symptoms repositories
 * found in the scope it is resolved in.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentInteractorScopedDefinition : Function2<Scope, DefinitionParameters, AppointmentInteractor> {
    /**
     * The definition parameters are never read, and each call creates a new interactor. Koin
     * throws if either repository has no definition visible from this scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentInteractor = AppointmentInteractorImpl(
        appointmentRepository = scope.get<AppointmentRepository>(),
        symptomsRepository = scope.get<SymptomsRepository>()
    )
}
