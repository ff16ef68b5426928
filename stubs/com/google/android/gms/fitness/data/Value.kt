// Stand-in for Google Fit's field value (play-services-fitness, not served).
package com.google.android.gms.fitness.data

class Value internal constructor(private val field: Field, private val value: Any) {

    fun asInt(): Int {
        check(field.format == Field.FORMAT_INT32) { "$field is not an int field." }
        return value as Int
    }

    fun asFloat(): Float {
        check(field.format == Field.FORMAT_FLOAT) { "$field is not a float field." }
        return value as Float
    }

    fun asActivity(): String {
        check(field == Field.FIELD_ACTIVITY) { "$field is not an activity field." }
        // This returns the stored name, but Google Fit maps the field's int value to a name.
        return value as String
    }
}
