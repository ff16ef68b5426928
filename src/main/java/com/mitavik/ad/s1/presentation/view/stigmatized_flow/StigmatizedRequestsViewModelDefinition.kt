/*
 * Builds the StigmatizedRequestsViewModel from the scope's AppointmentInteractor and
 * CoroutineContextProvider and ignores any definition parameters.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.StigmatizedRequestsViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedRequestsViewModelDefinition : Function2<Scope, DefinitionParameters, StigmatizedRequestsViewModel> {
    /**
     * Each call constructs a new view model. Both lookups must resolve from the same scope, or
     * Koin throws before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedRequestsViewModel = StigmatizedRequestsViewModel(
        appointmentsInteractor = scope.get<AppointmentInteractor>(),
        coroutineContextProvider = scope.get<CoroutineContextProvider>(),
    )
}
