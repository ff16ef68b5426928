/*
 * Holds one payment method as Gson reads it from JSON, with snake_case keys mapped to camelCase
 * properties. The countries and paymentGateway properties are mutable and have default values when
 * the class is built directly in Kotlin.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName

class PaymentMethodInfoDto (
    val id : Int,
    val name : String,
    val kind : String,
    @SerializedName("image_url")
    val imageUrl : String,
    @SerializedName("external_id")
    val externalId : Int,
    @SerializedName("is_disabled")
    val isDisabled : Boolean,
    @SerializedName( "countries")
     var countries : ArrayList<CountriesDto> = arrayListOf(),
    @SerializedName( "payment_gateway")
    var paymentGateway : PaymentGatewayDto? = PaymentGatewayDto()

)
