/*
 * Serializable, mutable snapshot of a checkout order that groups identifiers, order items,
 * payment, delivery, summary lines and status texts. Scalars start as null and both lists start
 * empty. Nested objects start as instances built with no arguments rather than null. Every
 * property is a var, so callers can fill in or replace fields after construction.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class CheckoutOrderModel(
    var id: Int? = null,
    var paymentInstrumentId: String? = null,
    var paymentMethodId: String? = null,
    var deliveryAddressId: String? = null,
    var currencyCodeIso: String? = null,
    var orderItems: List<OrderItems> = arrayListOf(),
    var status: String? = null,
    var paymentCharge: PaymentCharge? = PaymentCharge(),
    var requiresDelivery: Boolean? = null,
    var requiresPayment: Boolean? = null,
    var paymentInstrument: PaymentInstrumentModel? = PaymentInstrumentModel(),
    var paymentMethod: PaymentMethod? = PaymentMethod(),
    var deliveryAddress: DeliveryAddress? = DeliveryAddress(),
    var referenceId: String? = null,
    var nextAction: NextAction? = NextAction(),
    var summary: List<Summary> = arrayListOf(),
    var finalAmount: Float? = null,
    var infoMessage: String? = null,
    var statusMessage: String? = null,
    var isLocked: Boolean? = null,
    var createdAt: String? = null,
): Serializable
