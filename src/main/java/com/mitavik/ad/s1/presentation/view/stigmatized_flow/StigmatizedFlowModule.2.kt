/*
 * Registers the stigmatized flow's definitions under the StigmatizedFlowActivity scope. Each
 * scoped object is created once per scope instance and shared by everything resolved from it.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val stigmatizedFlowModule: Module = module {
    // Every dependency of the stigmatized flow lives only as long as its scope
    scope<StigmatizedFlowActivity> {
        scoped(definition = StigmatizedFlowInteractorDefinition)
        scoped(definition = StigmatizedFlowRepositoryDefinition)
        scoped(definition = SymptomsRepositoryDefinition)
        scoped(definition = AppointmentInteractorDefinition)
        scoped(definition = AppointmentRepositoryDefinition)
        // Because the view model is declared inside the scope, its constructor lookups can reach
        // the scoped definitions above.
        viewModel(definition = StigmatizedLandingViewModelDefinition)
    }
}
