/*
 * Koin definition function for DeliveryTimeSlotsMapper that reuses DeliveryTimeSlotMapperImpl, so
 * that class must satisfy both the single and the plural mapper types.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.address.DeliveryTimeSlotMapperImpl
import com.mitavik.ad.s1.data.mappers.address.DeliveryTimeSlotsMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeliveryTimeSlotsMapperFactory : Function2<Scope, DefinitionParameters, DeliveryTimeSlotsMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeliveryTimeSlotsMapper {
        // Each call creates a new instance, separate from any the single-slot factory creates.
        return DeliveryTimeSlotMapperImpl()
    }
}
