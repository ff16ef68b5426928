/*
 * Hands Koin a lambda that constructs a PrescriptionMapperImpl with no dependencies and returns it
 * as a PrescriptionMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.prescription.PrescriptionMapper
import com.mitavik.ad.s1.data.mappers.prescription.PrescriptionMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val prescriptionMapperDefinition={scope:Scope,it:DefinitionParameters-> PrescriptionMapperImpl() as PrescriptionMapper}
