/*
 * Defines a lambda that creates a new UserDtoMapperImpl and returns it as a UserDtoMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.user.UserDtoMapper
import com.mitavik.ad.s1.data.mappers.user.UserDtoMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val userDtoMapperDefinition = { scope: Scope, it: DefinitionParameters -> UserDtoMapperImpl() as UserDtoMapper }
