// Stand-in for Google Fit's data field (play-services-fitness, not served): a named value of a data
// point with its format. Activities are held by their name (e.g. "sleep", "sleep.deep").
package com.google.android.gms.fitness.data

/**
 * Google Fit's own `Field` names its format in `toString`, for example "steps(i)", while this stub
 * returns only the name.
 */
class Field internal constructor(val name: String, val format: Int) {

    override fun toString() = name

    companion object {
        const val FORMAT_INT32 = 1
        const val FORMAT_FLOAT = 2
        const val FORMAT_STRING = 3

        @JvmField val FIELD_STEPS = Field("steps", FORMAT_INT32)
        @JvmField val FIELD_HEIGHT = Field("height", FORMAT_FLOAT)
        @JvmField val FIELD_WEIGHT = Field("weight", FORMAT_FLOAT)
        /**
         * Here this field has the string format, but in Google Fit the activity field has the
         * int32 format.
         */
        @JvmField val FIELD_ACTIVITY = Field("activity", FORMAT_STRING)
    }
}
