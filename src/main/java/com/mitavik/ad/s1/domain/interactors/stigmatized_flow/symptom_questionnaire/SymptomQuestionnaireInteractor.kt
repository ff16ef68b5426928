/*
 * Contract for loading one symptom questionnaire by id and for saving the treatment variant and
 * plan chosen for an appointment.
 */
package com.mitavik.ad.s1.domain.interactors.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom

interface SymptomQuestionnaireInteractor {
    suspend fun getSymptom(id: Int): Symptom
    suspend fun saveTreatmentPreferences(
        appointmentId: Int,
        treatmentVariantId: Int,
        treatmentPlanId: Int
    ): Any?
}
