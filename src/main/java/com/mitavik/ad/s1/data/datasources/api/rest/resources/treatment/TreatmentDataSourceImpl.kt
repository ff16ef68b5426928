/*
 * Implements treatment loading by passing the symptom and country ids unchanged to the REST call.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.treatment

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.treatment.TreatmentDto

class TreatmentDataSourceImpl(val appRatingApi: AuthApiFunctions) :
    TreatmentDataSource {


    override suspend fun getTreatments(
        symptomId: Int,
        countryId: String
    ): Result<List<TreatmentDto>> {
        // The lambda both starts and awaits the Deferred, so the request runs within
        // safeApiResult's call rather than before it.
        return safeApiResult({
            appRatingApi
                .getTreatmentAsync(symptomId, countryId)
                .await()
        }, "get Reviews")
    }


}
