/*
 * Holds one invoice record as Gson maps it, with JSON keys matching the PascalCase property names
 * exactly. The transactions list is the only field that is not nullable.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON keeps its default. Scalars then stay null and InvoiceTransactions stays an
 * empty ArrayList. InvoiceValue is a Double, while InvoiceDisplayValue is a separate string.
 */
data class DataDto(
    @SerializedName("InvoiceId")
    var InvoiceId: Int ?= null,
    @SerializedName("InvoiceStatus")
    var InvoiceStatus: String ?= null,
    @SerializedName("InvoiceReference")
    var InvoiceReference: String ?= null,
    @SerializedName("CustomerReference")
    var CustomerReference: String ?= null,
    @SerializedName("CreatedDate")
    var CreatedDate: String ?= null,
    @SerializedName("ExpiryDate")
    var ExpiryDate: String ?= null,
    @SerializedName("ExpiryTime")
    var ExpiryTime: String ?= null,
    @SerializedName("InvoiceValue")
    var InvoiceValue: Double ?= null,
    @SerializedName("Comments")
    var Comments: String ?= null,
    @SerializedName("CustomerName")
    var CustomerName: String ?= null,
    @SerializedName("CustomerMobile")
    var CustomerMobile: String ?= null,
    @SerializedName("CustomerEmail")
    var CustomerEmail: String ?= null,
    @SerializedName("UserDefinedField")
    var UserDefinedField: String ?= null,
    @SerializedName("InvoiceDisplayValue")
    var InvoiceDisplayValue: String ?= null,

    @SerializedName("InvoiceTransactions")
    var InvoiceTransactions: List<InvoiceTransactionsDto> = ArrayList()
)
