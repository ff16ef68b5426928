// Stand-in for Google Fit's session (play-services-fitness, not served): a named stretch of one
// activity (e.g. "sleep") recorded by an app. A test or run makes them and records them in
// FitnessReadings, with the activity segments inside them as data points.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

/**
 * Here a session is made with this constructor, but Google Fit's sessions come from
 * `Session.Builder` instead.
 */
class Session(
    val name: String,
    val activity: String,
    startTime: Long,
    endTime: Long,
    timeUnit: TimeUnit,
    val appPackageName: String
) {
    internal val startNanos = timeUnit.toNanos(startTime)
    internal val endNanos = timeUnit.toNanos(endTime)

    init {
        require(startNanos <= endNanos) { "A session cannot end before it starts." }
    }

    fun getStartTime(timeUnit: TimeUnit): Long = timeUnit.convert(startNanos, TimeUnit.NANOSECONDS)

    fun getEndTime(timeUnit: TimeUnit): Long = timeUnit.convert(endNanos, TimeUnit.NANOSECONDS)
}
