/*
 * Gives Koin a lambda producing a new SleepDataDtoMapperImpl, returned as SleepDataDtoMapper, with
 * no lookups in the scope.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.fit.SleepDataDtoMapper
import com.mitavik.ad.s1.data.mappers.fit.SleepDataDtoMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val sleepDataDtoMapperDefinition = { scope:Scope, it:DefinitionParameters -> SleepDataDtoMapperImpl() as SleepDataDtoMapper}
