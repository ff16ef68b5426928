// Stand-in for Google Fit's data type (play-services-fitness, not served): a name, the fields its
// points hold and the OAuth scope group ("activity", "body", "blood_pressure") reading it needs.
// A delta type's points add up: aggregating it sums its fields.
package com.google.android.gms.fitness.data

class DataType internal constructor(
    val name: String,
    internal val scopeGroup: String,
    internal val isDelta: Boolean,
    vararg fields: Field
) {
    val fields: List<Field> = fields.toList()

    override fun toString() = name

    companion object {
        @JvmField val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", "activity", true, Field.FIELD_STEPS)
        @JvmField val TYPE_HEIGHT = DataType("com.google.height", "body", false, Field.FIELD_HEIGHT)
        @JvmField val TYPE_WEIGHT = DataType("com.google.weight", "body", false, Field.FIELD_WEIGHT)
        @JvmField val TYPE_ACTIVITY_SEGMENT = DataType("com.google.activity.segment", "activity", false, Field.FIELD_ACTIVITY)

        /** The sum of step deltas is again a step delta. */
        @JvmField val AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA
        @JvmField val AGGREGATE_ACTIVITY_SUMMARY = DataType("com.google.activity.summary", "activity", false)
        /**
         * These summary types hold no fields here, so their aggregated points carry no values,
         * whereas in Google Fit they hold average, maximum and minimum.
         */
        @JvmField val AGGREGATE_HEIGHT_SUMMARY = DataType("com.google.height.summary", "body", false)
        @JvmField val AGGREGATE_WEIGHT_SUMMARY = DataType("com.google.weight.summary", "body", false)
    }
}
