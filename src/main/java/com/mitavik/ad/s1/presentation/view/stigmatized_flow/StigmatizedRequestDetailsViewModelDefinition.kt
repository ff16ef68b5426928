/*
 * Assembles the request-details view model for Koin from the appointment and prescription
 * interactors, the preferences source, a user view model, a coroutine context provider and the
 * running Application.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details.StigmatizedRequestDetailsViewModel


import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedRequestDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, StigmatizedRequestDetailsViewModel> {
  /**
   * androidApplication() works only when Koin was started with an Android context; otherwise
   * creation fails at this call.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedRequestDetailsViewModel = StigmatizedRequestDetailsViewModel(
			appointmentInteractorImpl = scope.get(),
			prescriptionInteractorImpl = scope.get(),
			preferencesDataSource = scope.get(),
			userViewModel = scope.get(),
			coroutineContextProvider = scope.get(),
			application = scope.androidApplication()
	)
}
