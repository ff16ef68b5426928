/*
 * Models one gateway payment record as Gson parses it, mapping snake_case JSON keys to camelCase
 * properties. Scalar fields default to null, while risk, source, customer, processing and the
 * "_links" block default to empty nested DTOs.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson uses it, and
 * keys absent from the JSON keep these defaults rather than being left null.
 */
data class GatewayMetaDto(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("action_id")
    var actionId: String? = null,
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("approved")
    var approved: Boolean? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("auth_code")
    var authCode: String? = null,
    @SerializedName("eci")
    var eci: String? = null,
    @SerializedName("scheme_id")
    var schemeId: String? = null,
    @SerializedName("response_code")
    var responseCode: String? = null,
    @SerializedName("response_summary")
    var responseSummary: String? = null,
    @SerializedName("risk")
    var risk: RiskDto? = RiskDto(),
    @SerializedName("source")
    var source: SourceDto? = SourceDto(),
    @SerializedName("customer")
    var customer: CustomerDto? = CustomerDto(),
    @SerializedName("processed_on")
    var processedOn: String? = null,
    @SerializedName("reference")
    var reference: String? = null,
    @SerializedName("processing")
    var processing: ProcessingDto? = ProcessingDto(),
    @SerializedName("_links")
    var Links: LinksDto? = LinksDto()
)
