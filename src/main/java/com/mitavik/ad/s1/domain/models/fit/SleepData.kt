/*
 * One sleep segment: a type string and the time span it covers.
 */
package com.mitavik.ad.s1.domain.models.fit

data class SleepData(
    val type: String,
    val startTime: Long,
    val endTime: Long,
)
