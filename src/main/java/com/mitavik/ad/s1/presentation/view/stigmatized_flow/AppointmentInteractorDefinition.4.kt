/*
 * Builds the AppointmentInteractor for the stigmatized-flow scope by constructing
 * AppointmentInteractorImpl with two dependencies resolved from that scope.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentInteractorDefinition : Function2<Scope, DefinitionParameters, AppointmentInteractor> {
    /**
     * Each untyped get takes its type from the matching constructor parameter, and parameters is
     * unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentInteractor = AppointmentInteractorImpl(
        scope.get(),
        scope.get(),
    )
}
