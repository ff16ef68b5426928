/*
 * Gson-mapped payment method whose properties are all var, so an instance can be changed after
 * parsing.
 */
package com.mitavik.ad.s1.data.dto.prescription

import com.google.gson.annotations.SerializedName

data class PaymentMethodDto(
    var id: String,
    var name: String,
    var kind: String,
    @SerializedName("image_url")
    var imagerl: String,
    @SerializedName("external_id")
    var externalID: String,
    @SerializedName("is_disabled")
    var isDisabled: Boolean
)
