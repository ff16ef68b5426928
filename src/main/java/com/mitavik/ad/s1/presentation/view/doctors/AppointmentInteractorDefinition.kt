/*
 * Builds the appointment interactor for Koin; the object's function type matches Koin's definition
 * shape, so it can be registered where a definition lambda is expected.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentInteractorDefinition :
    Function2<Scope, DefinitionParameters, AppointmentInteractor> {

    /**
     * Both repositories are looked up by type from the scope on each call.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AppointmentInteractor = AppointmentInteractorImpl(
        appointmentRepository = scope.get(),
        symptomsRepository = scope.get()
    )

}
