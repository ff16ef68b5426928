/*
 * Holds one invoice payment transaction's details, amounts and currencies included, as mutable
 * strings that default to null.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

/**
 * Amounts such as TransationValue and DueValue stay strings, so callers must parse them before
 * arithmetic; Serializable allows Java serialization.
 */
data class InvoiceTransactions (
    var TransactionDate: String? = null,
    var PaymentGateway: String? = null,
    var ReferenceId: String? = null,
    var TrackId: String? = null,
    var TransactionId: String? = null,
    var PaymentId:String?=null,
    var AuthorizationId: String? = null,
    var TransactionStatus: String? = null,
    var TransationValue: String? = null,
    var CustomerServiceCharge: String? = null,
    var DueValue: String? = null,
    var PaidCurrency: String? = null,
    var PaidCurrencyValue: String? =null,
    var IpAddress:String?=null,
    var Country:String?=null,
    var Currency: String? = null,
    var Error: String? = null,
    var CardNumber: String? = null,
    var ErrorCode: String? = null
) :Serializable
