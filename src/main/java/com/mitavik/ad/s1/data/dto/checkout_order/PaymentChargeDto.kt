package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * The payment charge of an order. Every field defaults to null, so keys missing from the JSON stay
 * null.
 */
data class PaymentChargeDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("order_id")
    var orderId: Int? = null,
    @SerializedName("payment_method_id")
    var paymentMethodId: Int? = null,
    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: Int? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("gateway_meta")
    var gatewayMeta: GatewayMetaDataDto? = null,
    @SerializedName("currency_code_iso")
    var currencyCodeIso: String? = null,
    @SerializedName("offsite_payment_url")
    var offsitePaymentUrl: String? = null
)
