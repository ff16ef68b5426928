// Stand-in for Google Fit's health fields (play-services-fitness, not served).
package com.google.android.gms.fitness.data

object HealthFields {
    @JvmField val FIELD_BLOOD_PRESSURE_SYSTOLIC = Field("blood_pressure_systolic", Field.FORMAT_FLOAT)
    @JvmField val FIELD_BLOOD_PRESSURE_DIASTOLIC = Field("blood_pressure_diastolic", Field.FORMAT_FLOAT)
}
