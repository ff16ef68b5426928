/*
 * Serializable booking where cost and currency (default "KD") can change and the rest stays fixed.
 */
package com.mitavik.ad.s1.domain.models.appointment

import java.io.Serializable

class Reservation(
    val id: Int,
    val duration: Int,
    var cost: Float,
    val insurance: Boolean,
    var currency: String = "KD",
) : Serializable
