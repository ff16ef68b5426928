/*
 * Serializable holder for two nullable processing reference strings, both null by default.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class Processing(
    var acquirerTransactionId: String? = null,
    var retrievalReferenceNumber: String? = null
): Serializable
