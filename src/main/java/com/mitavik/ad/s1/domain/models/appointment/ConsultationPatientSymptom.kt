/*
 * Symptom id and display name inside a patient response, Java-serializable.
 */
package com.mitavik.ad.s1.domain.models.appointment

import java.io.Serializable

data class ConsultationPatientSymptom(
    val id: Int,
    val name: String
) : Serializable
