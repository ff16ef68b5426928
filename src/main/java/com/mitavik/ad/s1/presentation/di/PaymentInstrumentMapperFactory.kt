/*
 * Koin definition function that constructs PaymentInstrumentMapperImpl from the appointment mapper
 * package and returns it as PaymentInstrumentMapper without consulting the scope or parameters.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.appointment.PaymentInstrumentMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentInstrumentMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentInstrumentMapperFactory :
    Function2<Scope, DefinitionParameters, PaymentInstrumentMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentInstrumentMapper {
        // Each call creates a new object.
        return PaymentInstrumentMapperImpl()
    }

}
