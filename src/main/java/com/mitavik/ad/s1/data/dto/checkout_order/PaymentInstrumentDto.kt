/*
 * Holds one payment instrument read from JSON, with each field bound to the key named in its
 * SerializedName annotation.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin gives the class a no-argument constructor; an absent key
 * then keeps its default, which is null everywhere except gatewayMeta, which starts as an empty
 * GatewayMetaDto.
 */
data class PaymentInstrumentDto(@SerializedName("id") var id : Int? = null,
                                @SerializedName("name") var name : String? = null,
                                @SerializedName("payment_method_id") var paymentMethodId : Int? = null,
                                @SerializedName("gateway_reference") var gatewayReference : String? = null,
                                @SerializedName("gateway_meta") var gatewayMeta : GatewayMetaDto? = GatewayMetaDto(),
                                @SerializedName("user_id") var userId : Int? = null,
                                @SerializedName("is_default") var isDefault : Boolean? = null)
