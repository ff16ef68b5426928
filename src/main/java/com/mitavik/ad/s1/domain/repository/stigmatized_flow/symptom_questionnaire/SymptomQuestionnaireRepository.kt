/*
 * Suspending calls fetch a symptom by id and save an appointment's treatment variant and plan,
 * with an untyped result.
 */
package com.mitavik.ad.s1.domain.repository.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom

interface SymptomQuestionnaireRepository {
    suspend fun getSymptom(id:Int): Symptom
    suspend fun saveTreatmentPreferences(
        appointmentId: Int,
        treatmentVariantId: Int,
        treatmentPlanId: Int,
    ): Any?
}
