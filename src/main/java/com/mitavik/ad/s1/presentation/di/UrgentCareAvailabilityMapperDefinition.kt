/*
 * Gives Koin a lambda that constructs an UrgentCareAvailabilityMapperImpl on each call and returns
 * it typed as UrgentCareAvailabilityMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.appointment.UrgentCareAvailabilityMapper
import com.mitavik.ad.s1.data.mappers.appointment.UrgentCareAvailabilityMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val urgentCareAvailabilityMapperDefinition = { scope: Scope, it: DefinitionParameters-> UrgentCareAvailabilityMapperImpl() as UrgentCareAvailabilityMapper}
