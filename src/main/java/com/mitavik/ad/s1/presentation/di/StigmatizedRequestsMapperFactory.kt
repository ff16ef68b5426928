/*
 * Koin definition function that serves StigmatizedRequestsMapper with the same
 * StigmatizedRequestMapperImpl class as the single-request factory, so that class implements both
 * types.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestMapperImpl
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestsMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StigmatizedRequestsMapperFactory :
    Function2<Scope, DefinitionParameters, StigmatizedRequestsMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StigmatizedRequestsMapper {
        // Built without dependencies, and each call returns a separate instance.
        return StigmatizedRequestMapperImpl()
    }

}
