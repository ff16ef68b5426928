/*
 * Holds a checkout order in JSON form, with Gson mapping each snake_case key onto a property
 * through @SerializedName. Items, payment charge, instrument, method, delivery address, next
 * action and summary lines nest as further DTOs, alongside the status, messages, final amount and
 * lock flag.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A key missing
 * from the JSON keeps its default: lists start empty and nested objects start as blank instances.
 * An explicit JSON null can still overwrite them.
 */
data class CheckoutOrderDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String? = null,
    @SerializedName("payment_method_id")
    var paymentMethodId: String? = null,
    @SerializedName("delivery_address_id")
    var deliveryAddressId: String? = null,
    @SerializedName("currency_code_iso")
    var currencyCodeIso: String? = null,
    @SerializedName("order_items")
    var orderItems: ArrayList<OrderItemsDto> = arrayListOf(),
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("payment_charge")
    var paymentCharge: PaymentChargeDto? = PaymentChargeDto(),
    @SerializedName("requires_delivery")
    var requiresDelivery: Boolean? = null,
    @SerializedName("requires_payment")
    var requiresPayment: Boolean? = null,
    @SerializedName("payment_instrument")
    var paymentInstrument: PaymentInstrumentDto? = PaymentInstrumentDto(),
    @SerializedName("payment_method")
    var paymentMethod: PaymentMethodDto? = PaymentMethodDto(),
    @SerializedName("delivery_address")
    var deliveryAddress: DeliveryAddressDto? = DeliveryAddressDto(),
    @SerializedName("reference_id")
    var referenceId: String? = null,
    @SerializedName("next_action")
    var nextAction: NextActionDto? = NextActionDto(),
    @SerializedName("summary")
    var summary: ArrayList<SummaryDto> = arrayListOf(),
    @SerializedName("final_amount")
    var finalAmount: Float? = null,
    @SerializedName("info_message")
    var infoMessage: String? = null,
    @SerializedName("status_message")
    var statusMessage: String? = null,
    @SerializedName("is_locked")
    var isLocked: Boolean? = null,
    @SerializedName("created_at")
    var createdAt: String? = null
)
