/*
 * Gives Koin a lambda that builds a new CountryMapperImpl on each call and returns it typed as
 * CountryMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.country.CountryMapper
import com.mitavik.ad.s1.data.mappers.country.CountryMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val countryMapperDefinition = { scope:Scope, it: DefinitionParameters -> CountryMapperImpl() as CountryMapper }
