/*
 * Holds a sleep interval's type plus string start and end times.
 */
package com.mitavik.ad.s1.data.dto.fit

data class SleepDataDto(
    val type: String,
    val startTime: String,
    val endTime: String
)
