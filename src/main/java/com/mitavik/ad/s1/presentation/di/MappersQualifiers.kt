/*
 * Constant qualifier names for mapper bindings; registration and lookup must use identical
 * strings.
 */
package com.mitavik.ad.s1.presentation.di

object MappersQualifiers {
    const val PATIENT_ANSWER_SYMPTOM = "PatientAnsewerSymptom"
    const val PATIENT_ANSWER_OTHER = "PatientAnsewerOther"
}
