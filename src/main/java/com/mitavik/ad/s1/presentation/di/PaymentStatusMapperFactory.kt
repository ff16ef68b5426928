/*
 * Supplies Koin with a PaymentStatusMapper: each invoke ignores scope and parameters and returns a
 * new PaymentStatusMapperImpl built with no constructor arguments.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.appointment.PaymentStatusMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentStatusMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentStatusMapperFactory :
    Function2<Scope, DefinitionParameters, PaymentStatusMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentStatusMapper =
        PaymentStatusMapperImpl()
}
