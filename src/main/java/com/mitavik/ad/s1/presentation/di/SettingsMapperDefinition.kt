/*
 * Supplies a definition lambda that creates a SettingsMapperImpl and casts it, so its result type
 * is SettingsMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.settings.SettingsMapper
import com.mitavik.ad.s1.data.mappers.settings.SettingsMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val settingsMapperDefinition = { scope: Scope, it: DefinitionParameters -> SettingsMapperImpl() as SettingsMapper }
