/*
 * Holds one payment transaction record from a checkout order response as Gson reads it, with each
 * property bound to the JSON key named in its SerializedName annotation, spelling included.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String defaulting to null, so a key missing from the JSON stays
 * null and amounts, dates and codes arrive as unparsed text; because every parameter has a
 * default, Kotlin also emits a no-argument constructor that Gson can call.
 */
data class InvoiceTransactionsDto(
    @SerializedName("TransactionDate") var TransactionDate: String? = null,
    @SerializedName("PaymentGateway") var PaymentGateway: String? = null,
    @SerializedName("ReferenceId") var ReferenceId: String? = null,
    @SerializedName("TrackId") var TrackId: String? = null,
    @SerializedName("TransactionId") var TransactionId: String? = null,
    @SerializedName("PaymentId") var PaymentId: String? = null,
    @SerializedName("AuthorizationId") var AuthorizationId: String? = null,
    @SerializedName("TransactionStatus") var TransactionStatus: String? = null,
    @SerializedName("TransationValue") var TransationValue: String? = null,
    @SerializedName("CustomerServiceCharge") var CustomerServiceCharge: String? = null,
    @SerializedName("DueValue") var DueValue: String? = null,
    @SerializedName("PaidCurrency") var PaidCurrency: String? = null,
    @SerializedName("PaidCurrencyValue") var PaidCurrencyValue: String? = null,
    @SerializedName("IpAddress") var IpAddress: String? = null,
    @SerializedName("Country") var Country: String? = null,
    @SerializedName("Currency") var Currency: String? = null,
    @SerializedName("Error") var Error: String? = null,
    @SerializedName("CardNumber") var CardNumber: String? = null,
    @SerializedName("ErrorCode") var ErrorCode: String? = null
)
