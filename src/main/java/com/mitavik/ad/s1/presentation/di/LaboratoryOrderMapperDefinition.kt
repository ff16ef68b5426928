/*
 * Defines a lambda Koin can call to get a fresh LaboratoryOrderMapperImpl, cast so the lambda's
 * result type is LaboratoryOrderMapper rather than the implementation.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.laboratoryOrder.LaboratoryOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.LaboratoryOrderMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val laboratoryOrderMapperDefinition={ scope:Scope,it: DefinitionParameters-> LaboratoryOrderMapperImpl() as LaboratoryOrderMapper }
