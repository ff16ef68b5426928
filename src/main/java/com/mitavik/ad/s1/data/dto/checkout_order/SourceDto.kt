/*
 * Holds a card payment source read from JSON by Gson, which matches each snake_case key named in
 * @SerializedName to a camelCase property; every property is a nullable var that defaults to null.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor, so keys
 * missing from the JSON stay null; last4 and bin are strings, which keeps any leading zeros.
 */
data class SourceDto(
    @SerializedName("type") var type: String? = null,
    @SerializedName("expiry_month") var expiryMonth: Int? = null,
    @SerializedName("expiry_year") var expiryYear: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("scheme") var scheme: String? = null,
    @SerializedName("last4") var last4: String? = null,
    @SerializedName("fingerprint") var fingerprint: String? = null,
    @SerializedName("bin") var bin: String? = null,
    @SerializedName("card_type") var cardType: String? = null,
    @SerializedName("card_category") var cardCategory: String? = null,
    @SerializedName("issuer") var issuer: String? = null,
    @SerializedName("issuer_country") var issuerCountry: String? = null,
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("product_type") var productType: String? = null,
    @SerializedName("avs_check") var avsCheck: String? = null,
    @SerializedName("cvv_check") var cvvCheck: String? = null,
    @SerializedName("payouts") var payouts: Boolean? = null,
    @SerializedName("fast_funds") var fastFunds: String? = null
)
