/*
 * Groups step points; startTime and endTime are constructor parameters only and are not kept.
 */
package com.mitavik.ad.s1.domain.models.fit

class StepBucketData(
    startTime: Long,
    endTime: Long,
    val points: List<StepData>,
)
