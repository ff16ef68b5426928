/*
 * Koin definition function that resolves a SymptomMapper from the current scope and wraps it in a
 * new StigmatizedFlowBannerMapperImpl, returned as StigmatizedFlowBannerMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowBannerMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowBannerMapperImpl
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.SymptomMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedFlowBannerMapperFactory :
    Function2<Scope, DefinitionParameters, StigmatizedFlowBannerMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedFlowBannerMapper {
        // The declared type drives the reified lookup, and resolution fails if no SymptomMapper
        // definition is reachable.
        val mapper: SymptomMapper = scope.get()
        return StigmatizedFlowBannerMapperImpl(mapper)
    }

}
