/*
 * Serializable checkout data holder for one stored payment instrument, with every field mutable.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

/**
 * Only isSelected is non-nullable, defaulting to false; gatewayMeta starts as a
 * default-constructed GatewayMeta.
 */
data class PaymentInstrumentModel(
    var id: Int? = null,
    var name: String? = null,
    var paymentMethodId: Int? = null,
    var gatewayReference: String? = null,
    var gatewayMeta: GatewayMeta? = GatewayMeta(),
    var userId: Int? = null,
    var isDefault: Boolean? = null,
    var isSelected: Boolean = false
): Serializable
