/*
 * Describes a payment gateway by id, name and provider class string.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class PaymentGateway(
    var id: Int? = null,
    var name: String? = null,
    var providerClass: String? = null
) : Serializable
