/*
 * Suspend contract for fetching a symptom and saving a treatment preference, each wrapped in a
 * Result.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.stigmatized_flow.SymptomDto

interface SymptomQuestionnaireDataSource {
    suspend fun getSymptom(id : Int) : Result<SymptomDto>
    /**
     * treatmentPlanId is non-null here; the implementation maps the values meaning no plan to
     * null.
     */
    suspend fun saveTreatmentPreferences(appointmentId : Int, treatmentVariantId : Int, treatmentPlanId : Int) : Result<Any>
}
