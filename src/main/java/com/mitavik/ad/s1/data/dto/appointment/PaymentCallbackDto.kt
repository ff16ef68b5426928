/*
 * Outcome of a payment callback: a success flag plus a message, Serializable.
 */
package com.mitavik.ad.s1.data.dto.appointment

import java.io.Serializable

data class PaymentCallbackDto(
        val success: Boolean,
        val message: String
): Serializable
