/*
 * Declares the Retrofit endpoint that fetches symptom categories filtered by a type query
 * parameter, returned as a deferred raw HTTP response.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom

import com.mitavik.ad.s1.data.dto.symptoms.SymptomCategoryDataDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SymptomApi {


    @GET("{api_prefix}/symptom_categories")
    fun getSymptomCategories(@Query("symptom_category_type") type: String): Deferred<Response<ArrayList<SymptomCategoryDataDto>>>

}
