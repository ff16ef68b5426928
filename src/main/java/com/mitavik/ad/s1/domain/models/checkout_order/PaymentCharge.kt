/*
 * Records one payment on an order: method, instrument, gateway data, status, amount, currency and
 * an offsite payment URL.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

/**
 * Unlike the other fields, gatewayMeta defaults to a new GatewayMetaCheckout instead of null.
 */
data class PaymentCharge(
    var id: Int? = null,
    var orderId: Int? = null,
    var paymentMethodId: Int? = null,
    var paymentInstrumentId: Int? = null,
    var gatewayMeta: GatewayMetaCheckout? = GatewayMetaCheckout(),
    var status: String? = null,
    var amount: Int? = null,
    var currencyCodeIso: String? = null,
    var offsitePaymentUrl: String? = null,
) : Serializable
