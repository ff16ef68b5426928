/*
 * Wraps a checkout reply: success flag, message, validation errors, and a Data payload that
 * defaults to a new instance.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class GatewayMetaCheckout(
    var IsSuccess : Boolean? = null,
    var Message: String? = null,
    var ValidationErrors: String? = null,
    var Data: Data? = Data()
):Serializable
