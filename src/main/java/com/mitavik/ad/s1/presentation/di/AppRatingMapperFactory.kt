/*
 * Gives Koin an AppRatingMapper by constructing AppRatingMapperImpl with no dependencies; the
 * scope and definition parameters are passed in but ignored.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.apprating.AppRatingMapper
import com.mitavik.ad.s1.data.mappers.apprating.AppRatingMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppRatingMapperFactory :
    Function2<Scope, DefinitionParameters, AppRatingMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRatingMapper {
        // A new object is built on each invocation; any sharing depends on how the module
        // registers this function.
        return AppRatingMapperImpl()
    }

}
