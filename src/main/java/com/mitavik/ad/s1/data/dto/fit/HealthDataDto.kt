/*
 * Holds one float health reading paired with a numeric timestamp.
 */
package com.mitavik.ad.s1.data.dto.fit

data class HealthDataDto(
    val value: Float,
    val time: Long
)
