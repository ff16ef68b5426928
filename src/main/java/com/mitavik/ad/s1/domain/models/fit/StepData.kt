/*
 * One step count measured over the span from startTime to endTime.
 */
package com.mitavik.ad.s1.domain.models.fit

data class StepData(
    val value: Int,
    val startTime: Long,
    val endTime: Long,
)
