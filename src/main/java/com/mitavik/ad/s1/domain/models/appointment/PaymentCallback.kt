/*
 * Serializable payment outcome: a success flag plus a message.
 */
package com.mitavik.ad.s1.domain.models.appointment

import java.io.Serializable

data class PaymentCallback(val success : Boolean, val message : String): Serializable
