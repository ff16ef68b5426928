/*
 * Pairs one float reading with a long timestamp, with no unit attached.
 */
package com.mitavik.ad.s1.domain.models.fit

data class HealthData(
    val value: Float,
    val time: Long,
)
