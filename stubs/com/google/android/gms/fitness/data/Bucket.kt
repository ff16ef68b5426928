// Stand-in for Google Fit's aggregation bucket (play-services-fitness, not served): one time slice of
// an aggregated read with a data set per requested aggregate.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class Bucket internal constructor(
    private val startNanos: Long,
    private val endNanos: Long,
    val dataSets: List<DataSet>
) {
    fun getStartTime(timeUnit: TimeUnit): Long = timeUnit.convert(startNanos, TimeUnit.NANOSECONDS)

    fun getEndTime(timeUnit: TimeUnit): Long = timeUnit.convert(endNanos, TimeUnit.NANOSECONDS)
}
