// Stand-in for Google Fit's health data types (play-services-fitness, not served).
package com.google.android.gms.fitness.data

object HealthDataTypes {
    /**
     * This type has only two fields, but Google Fit's blood pressure type has more.
     */
    @JvmField val TYPE_BLOOD_PRESSURE = DataType(
        "com.google.blood_pressure", "blood_pressure", false,
        HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC
    )
}
