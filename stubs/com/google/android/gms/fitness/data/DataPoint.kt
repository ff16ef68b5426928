// Stand-in for Google Fit's data point (play-services-fitness, not served): one reading of a data
// source over a time interval (start equals end for an instant reading). A test or run makes them and
// records them in FitnessReadings; values are given per field (Int, Float or an activity name).
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class DataPoint(
    val dataSource: DataSource,
    startTime: Long,
    endTime: Long,
    timeUnit: TimeUnit,
    values: Map<Field, Any>
) {
    internal val startNanos = timeUnit.toNanos(startTime)
    internal val endNanos = timeUnit.toNanos(endTime)
    private val values: Map<Field, Value>

    val dataType: DataType get() = dataSource.dataType

    init {
        require(startNanos <= endNanos) { "A data point cannot end before it starts." }
        this.values = values.mapValues { (field, value) ->
            require(field in dataType.fields) { "$dataType has no field $field." }
            Value(
                field, when (field.format) {
                    Field.FORMAT_INT32 -> value as Int
                    Field.FORMAT_FLOAT -> (value as Number).toFloat()
                    else -> value as String
                }
            )
        }
    }

    fun getStartTime(timeUnit: TimeUnit): Long = timeUnit.convert(startNanos, TimeUnit.NANOSECONDS)

    fun getEndTime(timeUnit: TimeUnit): Long = timeUnit.convert(endNanos, TimeUnit.NANOSECONDS)

    fun getValue(field: Field): Value =
        values[field] ?: throw IllegalArgumentException("This $dataType point holds no $field.")
}
