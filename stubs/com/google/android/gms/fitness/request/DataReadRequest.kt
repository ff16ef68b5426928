// Stand-in for Google Fit's history read request (play-services-fitness, not served): raw points of
// some data types, and/or aggregates of a data source split into time buckets, over a time range.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class DataReadRequest private constructor(
    internal val dataTypes: List<DataType>,
    internal val aggregateSources: List<DataSource>,
    internal val startNanos: Long,
    internal val endNanos: Long,
    internal val bucketNanos: Long,
    internal val limit: Int
) {
    class Builder {
        private val dataTypes = mutableListOf<DataType>()
        private val aggregateSources = mutableListOf<DataSource>()
        private var startNanos = 0L
        private var endNanos = 0L
        private var bucketNanos = 0L
        private var limit = 0

        fun read(dataType: DataType) = apply { dataTypes.add(dataType) }

        /** Only delta types are aggregated here (their fields are summed), so outputDataType is the source's type. */
        fun aggregate(dataSource: DataSource, outputDataType: DataType) = apply {
            require(dataSource.dataType.isDelta && outputDataType == dataSource.dataType) {
                "$outputDataType cannot be aggregated from ${dataSource.dataType}."
            }
            aggregateSources.add(dataSource)
        }

        fun bucketByTime(duration: Int, timeUnit: TimeUnit) = apply {
            require(duration > 0) { "A bucket must be longer than 0." }
            bucketNanos = timeUnit.toNanos(duration.toLong())
        }

        fun setTimeRange(start: Long, end: Long, timeUnit: TimeUnit) = apply {
            startNanos = timeUnit.toNanos(start)
            endNanos = timeUnit.toNanos(end)
        }

        /** At most this many points per data type, the latest ones. */
        fun setLimit(limit: Int) = apply {
            require(limit > 0) { "The limit must be positive." }
            this.limit = limit
        }

        fun build(): DataReadRequest {
            check(startNanos in 1 until endNanos) { "A valid time range is needed." }
            check(dataTypes.isNotEmpty() || aggregateSources.isNotEmpty()) { "Nothing to read." }
            check(aggregateSources.isEmpty() || bucketNanos > 0) { "Aggregates need a bucketing." }
            return DataReadRequest(dataTypes.toList(), aggregateSources.toList(), startNanos, endNanos, bucketNanos, limit)
        }
    }
}
