/*
 * Koin definition function returning a new CheckoutOrderMapperImpl as CheckoutOrderMapper; the
 * list counterpart comes from CheckoutOrderListMapperFactory with a separate class.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutOrderMapperFactory :
    Function2<Scope, DefinitionParameters, CheckoutOrderMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckoutOrderMapper {
        // Scope and parameters go unused, so no resolution order matters here.
        return CheckoutOrderMapperImpl()
    }

}
