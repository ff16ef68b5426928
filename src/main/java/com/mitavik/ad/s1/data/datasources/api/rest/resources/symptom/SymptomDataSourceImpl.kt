/*
 * Implements the symptom data source by making the REST call and wrapping the outcome with
 * safeApiResult.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.symptoms.SymptomCategoryDataDto

class SymptomDataSourceImpl(val api: AuthApiFunctions) : SymptomDataSource {

    /**
     * isUrgent true sends type "urgent" and false sends "specialist"; the lambda starts and awaits
     * the Deferred, so the request runs inside safeApiResult.
     */
    override suspend fun getSymptomCategories(isUrgent: Boolean): Result<List<SymptomCategoryDataDto>> =
        safeApiResult({ api.getSymptomCategories(if (isUrgent) "urgent" else "specialist").await() }, "All Problems Api")

}
