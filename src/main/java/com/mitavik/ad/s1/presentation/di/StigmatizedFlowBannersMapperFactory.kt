/*
 * Koin definition function for StigmatizedFlowBannersMapper that builds the same
 * StigmatizedFlowBannerMapperImpl class as the single-banner factory, so that class implements
 * both types.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowBannerMapperImpl
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowBannersMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.SymptomMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedFlowBannersMapperFactory :
    Function2<Scope, DefinitionParameters, StigmatizedFlowBannersMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedFlowBannersMapper {
        // SymptomMapper is fetched from the scope first, because the implementation takes it as
        // its constructor argument.
        val mapper: SymptomMapper = scope.get()
        return StigmatizedFlowBannerMapperImpl(mapper)
    }

}
