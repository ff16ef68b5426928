/*
 * Contract for loading symptom categories, picking one of two category kinds by a boolean, wrapped
 * in a Result.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.symptoms.SymptomCategoryDataDto

interface SymptomDataSource {


    suspend fun getSymptomCategories(isUrgent: Boolean): Result<List<SymptomCategoryDataDto>>

}
