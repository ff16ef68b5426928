/*
 * Koin definition function that obtains a SymptomMapper from the scope and passes it to a new
 * StigmatizedFlowMapperImpl, returned as StigmatizedFlowMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowMapperImpl
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.SymptomMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedFlowMapperFactory :
    Function2<Scope, DefinitionParameters, StigmatizedFlowMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedFlowMapper {
        // The explicit type annotation lets scope.get infer which definition to resolve, and the
        // lookup fails if none is registered.
        val mapper: SymptomMapper = scope.get()
        return StigmatizedFlowMapperImpl(mapper)
    }

}
