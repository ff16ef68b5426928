/*
 * Serializable checkout data holder for one payment method and its gateway, with mutable fields.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

/**
 * Only countries is non-nullable, starting as an empty list; paymentGateway starts as a
 * default-constructed PaymentGateway.
 */
data class PaymentMethod(
    var id: Int? = null,
    var name: String? = null,
    var kind: String? = null,
    var imageUrl: String? = null,
    var externalId: Int? = null,
    var isDisabled: Boolean? = null,
    var countries: List<Countries> = arrayListOf(),
    var paymentGateway: PaymentGateway? = PaymentGateway()
): Serializable
