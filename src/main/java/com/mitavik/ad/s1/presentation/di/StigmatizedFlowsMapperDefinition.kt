/*
 * Builds a StigmatizedFlowsMapper by first resolving a SymptomMapper from the scope and passing it
 * to StigmatizedFlowMapperImpl, so a SymptomMapper definition must be registered or the lookup
 * fails.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowMapperImpl
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowsMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.SymptomMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val stigmatizedFlowsMapperDefinition={scope: Scope, it: DefinitionParameters ->
    val mapper:SymptomMapper = scope.get()
    StigmatizedFlowMapperImpl(mapper) as StigmatizedFlowsMapper
}
