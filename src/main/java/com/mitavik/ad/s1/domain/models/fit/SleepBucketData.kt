/*
 * Groups sleep points; startTime and endTime are constructor parameters only and are not kept.
 */
package com.mitavik.ad.s1.domain.models.fit

class SleepBucketData(
    startTime: Long,
    endTime: Long,
    val points: List<SleepData>,
)
