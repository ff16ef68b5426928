/*
 * Suspending treatment lookup by symptom and country, plus synchronous saving and clearing of the
 * chosen variant and plan.
 */
package com.mitavik.ad.s1.domain.repository.treatment

import com.mitavik.ad.s1.domain.models.treatment.Treatment

interface TreatmentRepository {
    suspend fun getTreatment(symptomId: Int, countryId: String): List<Treatment>
    fun savePreferences(variantId: Int, planId: Int)
    fun clearPreferences()
}
