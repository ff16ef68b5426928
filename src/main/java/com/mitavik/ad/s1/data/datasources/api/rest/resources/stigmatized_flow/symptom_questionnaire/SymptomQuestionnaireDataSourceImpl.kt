/*
 * Implements the questionnaire data source over AuthApiFunctions, awaiting each Deferred inside a
 * lambda handed to safeApiResult so callers receive a Result. Both methods use the same place
 * label.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.stigmatized_flow.SymptomDto

class SymptomQuestionnaireDataSourceImpl(private val api : AuthApiFunctions) : SymptomQuestionnaireDataSource {
    override suspend fun getSymptom(id: Int): Result<SymptomDto> =
        safeApiResult(
            call = {api.getSymptomAsync(id).await()},
            place = "Symptom Questionnaire Api"
        )

    /**
     * Changes the non-null plan id into the nullable field the API takes. For example, 12 is sent
     * as treatment_plan_id=12, while 0 or -1 become null and no plan field is sent. Any other
     * value, including other negatives, is sent as it is.
     */
    override suspend fun saveTreatmentPreferences(
        appointmentId: Int,
        treatmentVariantId: Int,
        treatmentPlanId: Int
    ): Result<Any> =
        safeApiResult(
            call = {api.saveTreatmentPreference(
                appointmentId, treatmentVariantId,
                // -1 and 0 mean no treatment plan, so the field is left out
                if(treatmentPlanId == -1 || treatmentPlanId == 0) null else treatmentPlanId
            ).await()},
            place = "Symptom Questionnaire Api"
        )
}
