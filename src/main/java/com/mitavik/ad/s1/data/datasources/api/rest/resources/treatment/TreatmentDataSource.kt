/*
 * Contract for loading the treatments for a symptom and a country, wrapped in a Result.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.treatment

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.treatment.TreatmentDto

interface TreatmentDataSource {

    suspend fun getTreatments(symptomId: Int, countryId: String): Result<List<TreatmentDto>>

}
