// Stand-in for Google Fit's history client (play-services-fitness, not served): reads the data points
// recorded in FitnessReadings, filtered by the request's types and time range, and sums a delta
// source's points into the request's time buckets.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit

class HistoryClient internal constructor() {

    /**
     * No sign-in or scope check is made, and the task is already complete when returned, whereas
     * the real client asks Google Play services and can fail for lack of permission.
     */
    fun readData(request: DataReadRequest): Task<DataReadResponse> {
        // Points lying wholly inside the range, oldest first
        val inRange = FitnessReadings.dataPoints()
            .filter { it.startNanos >= request.startNanos && it.endNanos <= request.endNanos }
            .sortedBy { it.endNanos }

        val dataSets = request.dataTypes.map { dataType ->
            val points = inRange.filter { it.dataType == dataType }
            DataSet(dataType, if (request.limit > 0) points.takeLast(request.limit) else points)
        }

        val buckets = mutableListOf<Bucket>()
        if (request.aggregateSources.isNotEmpty()) {
            var bucketStart = request.startNanos
            while (bucketStart < request.endNanos) {
                val bucketEnd = minOf(bucketStart + request.bucketNanos, request.endNanos)
                val bucketSets = request.aggregateSources.map { source ->
                    val points = inRange.filter {
                        it.dataType == source.dataType && (source.mergesAllSources || it.dataSource == source) &&
                            it.startNanos >= bucketStart && it.startNanos < bucketEnd
                    }
                    DataSet(source.dataType, listOfNotNull(sum(source, points)))
                }
                buckets.add(Bucket(bucketStart, bucketEnd, bucketSets))
                bucketStart = bucketEnd
            }
        }
        return Tasks.forResult(DataReadResponse(dataSets, buckets))
    }

    /** One point over the span of the given ones holding the sum of each field, or null for none. */
    private fun sum(source: DataSource, points: List<DataPoint>): DataPoint? {
        if (points.isEmpty()) return null
        val values = source.dataType.fields.associateWith { field ->
            when (field.format) {
                Field.FORMAT_INT32 -> points.sumOf { it.getValue(field).asInt() }
                else -> points.map { it.getValue(field).asFloat() }.sum()
            }
        }
        return DataPoint(
            source,
            points.minOf { it.startNanos },
            points.maxOf { it.endNanos },
            TimeUnit.NANOSECONDS,
            values
        )
    }
}
