/*
 * Serializable booking cost; cost and currency can change, and currency has a default.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow.payment

import java.io.Serializable

class Reservation constructor(
    val appointmentId: Int,
    var cost: Float,
    val insurance: Boolean,
    var currency: String = "KD"
) : Serializable
