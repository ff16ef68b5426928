package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.appointment.PaymentGatewayDto

/**
 * Absent keys keep their defaults: countries becomes an empty list,
 * paymentGateway an empty PaymentGatewayDto, and other fields null.
 */
data class PaymentMethodDto(@SerializedName("id") var id: Int? = null,
                            @SerializedName("name") var name: String? = null,
                            @SerializedName("kind") var kind: String? = null,
                            @SerializedName("image_url") var imageUrl: String? = null,
                            @SerializedName("external_id") var externalId: Int? = null,
                            @SerializedName("is_disabled") var isDisabled: Boolean? = null,
                            @SerializedName("countries") var countries : MutableList<CountriesDto> = mutableListOf(),
                            @SerializedName("payment_gateway") var paymentGateway: PaymentGatewayDto? = PaymentGatewayDto())
