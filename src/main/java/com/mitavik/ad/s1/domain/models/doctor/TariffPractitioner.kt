/*
 * Serializable priced service whose currency defaults to "KD" and whose duration is optional.
 */
package com.mitavik.ad.s1.domain.models.doctor

import java.io.Serializable

class TariffPractitioner(
    val id: Int,
    val cost: Float,
    val duration: Int?,
    val name: String,
    val currency: String = "KD"
) : Serializable
