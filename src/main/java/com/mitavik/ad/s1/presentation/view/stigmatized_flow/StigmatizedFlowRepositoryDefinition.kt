/*
 * Builds the StigmatizedFlowRepository for the stigmatized-flow scope by constructing
 * StigmatizedFlowRepositoryImpl with four dependencies. Each one is resolved from the scope by its
 * constructor parameter's type.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.repository.stigmatized_flow.StigmatizedFlowRepositoryImpl
import com.mitavik.ad.s1.domain.repository.stigmatized_flow.StigmatizedFlowRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedFlowRepositoryDefinition : Function2<Scope, DefinitionParameters, StigmatizedFlowRepository> {
    /**
     * No type arguments are given, so the constructor signature alone decides what is resolved.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedFlowRepository = StigmatizedFlowRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
