/*
 * Builds the appointment interactor for Koin: each time the definition runs, it takes an
 * appointment repository and a symptoms repository from the given scope and passes both to the
 * implementation.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentInteractorDefinition : Function2<Scope, DefinitionParameters, AppointmentInteractor> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentInteractor = AppointmentInteractorImpl(
			appointmentRepository = scope.get(),
			symptomsRepository = scope.get()
	)
}
