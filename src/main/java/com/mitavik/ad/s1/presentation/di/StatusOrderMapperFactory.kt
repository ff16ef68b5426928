/*
 * Koin definition function that creates a StatusOrderMapperImpl and exposes it as
 * StatusOrderMapper, with no dependencies drawn from the scope.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.checkout_order.StatusOrderMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.StatusOrderMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatusOrderMapperFactory : Function2<Scope, DefinitionParameters, StatusOrderMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatusOrderMapper {
        // Parameters passed at injection time are not read.
        return StatusOrderMapperImpl()
    }
}
