/*
 * Holds one payment gateway result as a mutable, Serializable record. Scalar fields start as null,
 * while the nested objects start as new default instances rather than null.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

/**
 * Every property is an optional var, so a record can be built empty and filled in field by field.
 */
data class GatewayMeta(
    var id : String? = null,
    var actionId: String? = null,
    var amount: Int? = null,
    var currency: String? = null,
    var approved: Boolean? = null,
    var status: String? = null,
    var authCode:String? = null,
    var eci:String? = null,
    var schemeId:String? = null,
    var responseCode: String? = null,
    var responseSummary: String? = null,
    var risk: Risk? = Risk(),
    var source: Source? = Source(),
    var customer:Customer? = Customer(),
    var processedOn:String? = null,
    var reference :String? = null,
    var processing: Processing? = Processing(),
    var Links:Links? = Links()
):Serializable
