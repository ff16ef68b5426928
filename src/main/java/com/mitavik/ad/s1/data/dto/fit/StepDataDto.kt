/*
 * Holds an integer step count over a string-bounded time interval.
 */
package com.mitavik.ad.s1.data.dto.fit

data class StepDataDto(
    val value: Int,
    val startTime: String,
    val endTime: String
)
