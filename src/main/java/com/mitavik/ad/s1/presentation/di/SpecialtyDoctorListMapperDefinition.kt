/*
 * Defines the Koin lambda for SpecialtyDoctorListMapper: each call builds a new
 * SpecialtyDoctorListMapperImpl with no constructor dependencies and returns it as the interface.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.doctor.SpecialtyDoctorListMapper
import com.mitavik.ad.s1.data.mappers.doctor.SpecialtyDoctorListMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val specialtyDoctorListMapperDefinition = {scope:Scope, it: DefinitionParameters->SpecialtyDoctorListMapperImpl() as SpecialtyDoctorListMapper }
