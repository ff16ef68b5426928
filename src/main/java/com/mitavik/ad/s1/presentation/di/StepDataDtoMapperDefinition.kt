/*
 * Provides a lambda that constructs a StepDataDtoMapperImpl and returns it typed as
 * StepDataDtoMapper, with no dependencies.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.fit.StepDataDtoMapper
import com.mitavik.ad.s1.data.mappers.fit.StepDataDtoMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val stepDataDtoMapperDefinition = { scope:Scope, it:DefinitionParameters -> StepDataDtoMapperImpl() as StepDataDtoMapper}
