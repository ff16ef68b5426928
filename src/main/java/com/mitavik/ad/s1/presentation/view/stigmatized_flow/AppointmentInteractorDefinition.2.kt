/*
 * Builds an AppointmentInteractorImpl for Koin, taking its appointment and symptoms repositories
 * from the scope by type, so both must already be registered.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentInteractorDefinition : Function2<Scope, DefinitionParameters, AppointmentInteractor> {
    /**
     * Each invoke constructs a new AppointmentInteractorImpl.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): AppointmentInteractor =
        AppointmentInteractorImpl(
            appointmentRepository = scope.get(),
            symptomsRepository = scope.get()
        )
}
