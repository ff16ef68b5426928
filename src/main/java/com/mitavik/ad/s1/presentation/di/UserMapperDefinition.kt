/*
 * Supplies Koin a lambda building a fresh UserMapperImpl, returned typed as UserMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.user.UserMapper
import com.mitavik.ad.s1.data.mappers.user.UserMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val userMapperDefinition={scope:Scope,it:DefinitionParameters-> UserMapperImpl() as UserMapper}
