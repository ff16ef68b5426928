// Stand-in for Google Fit's session read request (play-services-fitness, not served): the sessions in
// a time interval (this app's, or every app's) with the points of some data types inside them.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class SessionReadRequest private constructor(
    internal val dataTypes: List<DataType>,
    internal val fromAllApps: Boolean,
    internal val startNanos: Long,
    internal val endNanos: Long
) {
    class Builder {
        private val dataTypes = mutableListOf<DataType>()
        private var fromAllApps = false
        private var startNanos = 0L
        private var endNanos = 0L

        fun readSessionsFromAllApps() = apply { fromAllApps = true }

        fun read(dataType: DataType) = apply { dataTypes.add(dataType) }

        fun setTimeInterval(startTime: Long, endTime: Long, timeUnit: TimeUnit) = apply {
            startNanos = timeUnit.toNanos(startTime)
            endNanos = timeUnit.toNanos(endTime)
        }

        fun build(): SessionReadRequest {
            check(startNanos in 1 until endNanos) { "A valid time interval is needed." }
            return SessionReadRequest(dataTypes.toList(), fromAllApps, startNanos, endNanos)
        }
    }
}
