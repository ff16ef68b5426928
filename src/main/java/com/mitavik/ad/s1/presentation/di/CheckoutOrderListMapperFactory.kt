/*
 * Koin definition function that yields a CheckoutOrderListMapper through its own
 * CheckoutOrderListMapperImpl, not through the single-order implementation used by
 * CheckoutOrderMapperFactory.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderListMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderListMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutOrderListMapperFactory :
    Function2<Scope, DefinitionParameters, CheckoutOrderListMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckoutOrderListMapper {
        // Takes no constructor arguments, so the scope is left untouched.
        return CheckoutOrderListMapperImpl()
    }

}
