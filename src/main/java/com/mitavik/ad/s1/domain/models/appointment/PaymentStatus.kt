/*
 * Serializable payment outcome: status is required, while the payment URL and message may be
 * absent.
 */
package com.mitavik.ad.s1.domain.models.appointment

import java.io.Serializable

data class PaymentStatus(
    val paymentUrl: String?,
    val status: String,
    val message: String?
) : Serializable
