/*
 * Patient's intake answer: optional symptom, optional free-text reason and questionnaire list,
 * Java-serializable.
 */
package com.mitavik.ad.s1.domain.models.appointment

import java.io.Serializable

data class ConsultationPatientResponse(
    val symptom: ConsultationPatientSymptom?,
    val otherReason: String?,
    val questionnaireList: List<Questionnaire>
) : Serializable
