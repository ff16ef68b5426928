/*
 * Supplies Koin with a PaymentCallBackMapper by creating a new PaymentCallBackMapperImpl on each
 * invocation; as a Function2 object, a module can pass it directly as a definition.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.appointment.PaymentCallBackMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentCallBackMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentCallBackMapperFactory :
    Function2<Scope, DefinitionParameters, PaymentCallBackMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentCallBackMapper =
        PaymentCallBackMapperImpl()
}
