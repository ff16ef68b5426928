/*
 * Describes an invoice and its transactions as a mutable, Java-serializable data class whose
 * fields all have defaults, so an instance can be built empty and filled in later.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

/**
 * Java serialization also writes each InvoiceTransactions element, so that type must be
 * serializable too; the list defaults to an empty ArrayList rather than null.
 */
data class Data(

	var InvoiceId: Int? = null,

	var InvoiceStatus: String? = null,

	var InvoiceReference: String? = null,

	var CustomerReference: String? = null,

	var CreatedDate: String? = null,

	var ExpiryDate: String? = null,

	var ExpiryTime: String? = null,

	var InvoiceValue: Double? = null,

	var Comments: String? = null,

	var CustomerName: String? = null,

	var CustomerMobile: String? = null,

	var CustomerEmail: String? = null,

	var UserDefinedField: String? = null,

	var InvoiceDisplayValue: String? = null,

	var InvoiceTransactions: List<InvoiceTransactions> = arrayListOf()

) : Serializable
