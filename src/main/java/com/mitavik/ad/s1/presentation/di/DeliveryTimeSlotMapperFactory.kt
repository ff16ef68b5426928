/*
 * Koin definition function that returns a new DeliveryTimeSlotMapperImpl as
 * DeliveryTimeSlotMapper; DeliveryTimeSlotsMapperFactory hands out the same class for the plural
 * type.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.address.DeliveryTimeSlotMapper
import com.mitavik.ad.s1.data.mappers.address.DeliveryTimeSlotMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeliveryTimeSlotMapperFactory : Function2<Scope, DefinitionParameters, DeliveryTimeSlotMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeliveryTimeSlotMapper {
        // No dependencies are resolved from the scope.
        return DeliveryTimeSlotMapperImpl()
    }
}
