/*
 * Builds the StigmatizedLandingViewModel from three scope-resolved dependencies plus the Android
 * Application.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing.StigmatizedLandingViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedLandingViewModelDefinition :
    Function2<Scope, DefinitionParameters, StigmatizedLandingViewModel> {
    /**
     * androidApplication() needs Koin to have been started with an Android context, or this
     * factory throws. The untyped gets take their types from the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedLandingViewModel =
        StigmatizedLandingViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.androidApplication()
        )
}
