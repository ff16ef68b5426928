/*
 * Creates PaymentMethodViewModel for Koin, combining three dependencies resolved from the scope by
 * type with the Android Application object.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.PaymentMethodViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentMethodViewModelDefinition : Function2<Scope, DefinitionParameters, PaymentMethodViewModel> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): PaymentMethodViewModel = PaymentMethodViewModel(
        appointmentInteractorImpl = scope.get(),
        coroutineContextProvider = scope.get(),
        preferencesDataSource = scope.get(),
        application = scope.androidApplication()
    )
}
