/*
 * Declares the Retrofit endpoint that lists the treatments for one symptom within a given country,
 * returned as a deferred raw response.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.treatment

import com.mitavik.ad.s1.data.dto.treatment.TreatmentDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TreatmentApi {

    @GET("{api_prefix}/treatments")
    fun getTreatmentAsync(
        @Query("symptom_id") symptomId: Int,
        @Query("country_id") countryId: String
    ):
            Deferred<Response<List<TreatmentDto>>>

}
