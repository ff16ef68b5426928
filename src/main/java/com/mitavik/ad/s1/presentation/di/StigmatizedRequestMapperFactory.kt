/*
 * Koin definition function returning a new StigmatizedRequestMapperImpl as
 * StigmatizedRequestMapper; unlike the banner and flow factories, it resolves no SymptomMapper
 * from the scope.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedRequestMapperFactory :
    Function2<Scope, DefinitionParameters, StigmatizedRequestMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedRequestMapper {
        // Definition parameters are ignored.
        return StigmatizedRequestMapperImpl()
    }

}
