/*
 * Defines the Koin lambda for RecentBookingMapper, which constructs a fresh
 * RecentBookingMapperImpl without resolving anything from the scope.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.appointment.RecentBookingMapper
import com.mitavik.ad.s1.data.mappers.appointment.RecentBookingMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val recentBookingMapperDefinition = { scope: Scope, it: DefinitionParameters -> RecentBookingMapperImpl() as RecentBookingMapper}
