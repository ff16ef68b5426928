/*
 * Implements treatment access: treatments are fetched from a data source and mapped into domain
 * models, and the chosen variant and plan ids are kept as integer preferences. The save and clear
 * methods act on the same two keys from the companion object.
 */
package com.mitavik.ad.s1.domain.repository.treatment

import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.treatment.TreatmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.mappers.treatment.TreatmentMapper
import com.mitavik.ad.s1.domain.models.treatment.Treatment

class TreatmentRepositoryImpl(
    val treatmentDataSource: TreatmentDataSource,
    val treatmentMapper: TreatmentMapper,
    val preferencesDataSource: PreferencesDataSource
) : TreatmentRepository {
    // Failures and empty bodies yield an empty list instead of an error
    override suspend fun getTreatment(symptomId: Int, countryId: String): List<Treatment> {
        // Used as an expression with no else branch, so Success and Error must cover every Result
        // case.
        return when (val result = treatmentDataSource.getTreatments(symptomId, countryId)) {
            is Result.Success -> {
                val data = result.data
                if (data != null) {
                    treatmentMapper.mapData(data)
                } else {
                    EmptyBodyException()
                    emptyList()
                }
            }
            is Result.Error -> {
                result.exception
                emptyList()
            }
        }
    }

    /**
     * Stores each id under its own companion key, the variant first, then the plan.
     */
    override fun savePreferences(variantId: Int, planId: Int) {
        preferencesDataSource.saveIntToPreferences(TREATMENT_VARIANT_ID, variantId)
        preferencesDataSource.saveIntToPreferences(TREATMENT_PLAN_ID, planId)
    }

    /**
     * Clears the same two keys that savePreferences writes.
     */
    override fun clearPreferences() {
        preferencesDataSource.clearPreferenceValue(TREATMENT_VARIANT_ID)
        preferencesDataSource.clearPreferenceValue(TREATMENT_PLAN_ID)
    }

    /**
     * Key names shared by save and clear; renaming one leaves values stored under the old name
     * unreachable.
     */
    companion object {
        const val TREATMENT_VARIANT_ID = "treatment_variant_id"
        const val TREATMENT_PLAN_ID = "treatment_plan_id"
    }
}
