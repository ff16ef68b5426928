/*
 * Describes a payment gateway by id, name, provider_class string and SDK key. Each field is
 * nullable and defaults to null, and the annotated keys match snake_case JSON names.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName

data class PaymentGatewayDto (
        @SerializedName("id")
        var id: Int? = null ,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("provider_class")
        var providerClass: String? = null,
        @SerializedName("sdk_key")
        var sdkKey: String? = null)
