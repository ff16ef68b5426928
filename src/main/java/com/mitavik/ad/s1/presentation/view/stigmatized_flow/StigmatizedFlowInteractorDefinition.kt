/*
 * Builds the StigmatizedFlowInteractor for the stigmatized-flow scope by constructing
 * StigmatizedFlowInteractorImpl around its single dependency. That dependency is resolved from the
 * scope by the constructor parameter's type.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.StigmatizedFlowInteractor
import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.StigmatizedFlowInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedFlowInteractorDefinition : Function2<Scope, DefinitionParameters, StigmatizedFlowInteractor> {
    /**
     * Definition parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedFlowInteractor = StigmatizedFlowInteractorImpl(
        scope.get(),
    )
}
