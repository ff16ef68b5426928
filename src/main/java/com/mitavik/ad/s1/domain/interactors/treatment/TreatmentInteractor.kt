/*
 * Treatment operations: a suspending lookup of treatments by symptom and country, plus saving or
 * clearing a variant and plan preference.
 */
package com.mitavik.ad.s1.domain.interactors.treatment

import com.mitavik.ad.s1.domain.models.treatment.Treatment

interface TreatmentInteractor {
    suspend fun getTreatments(symptomId: Int, countryId: String): List<Treatment>
    fun savePreferences(variantId: Int, planId: Int)
    fun clearPreferences()
}
