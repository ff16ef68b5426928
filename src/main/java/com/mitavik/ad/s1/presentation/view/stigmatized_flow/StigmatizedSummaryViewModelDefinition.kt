/*
 * Builds StigmatizedSummaryViewModel for Koin from payment, appointment, prescription and country
 * interactors plus a coroutine context provider, all resolved by type from the scope, and the
 * Android Application.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment.StigmatizedSummaryViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedSummaryViewModelDefinition : Function2<Scope, DefinitionParameters, StigmatizedSummaryViewModel> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): StigmatizedSummaryViewModel = StigmatizedSummaryViewModel(
        paymentInteractor = scope.get(),
        appointmentInteractor = scope.get(),
        prescriptionInteractorImpl = scope.get(),
        countryInteractor = scope.get(),
        coroutineContextProvider = scope.get(),
        application = scope.androidApplication()
    )
}
