/*
 * Implements the treatment operations by forwarding each call unchanged to the injected
 * TreatmentRepository, so results, suspension and any thrown exception all come from it.
 * getTreatments calls the repository's getTreatment, and the preference calls are synchronous and
 * return nothing.
 */
package com.mitavik.ad.s1.domain.interactors.treatment

import com.mitavik.ad.s1.domain.models.treatment.Treatment
import com.mitavik.ad.s1.domain.repository.treatment.TreatmentRepository

class TreatmentInteractorImpl(val treatmentRepository: TreatmentRepository) :
    TreatmentInteractor {
    override suspend fun getTreatments(symptomId: Int, countryId: String): List<Treatment> {
        return treatmentRepository.getTreatment(symptomId, countryId)
    }

    override fun savePreferences(variantId: Int, planId: Int) {
        treatmentRepository.savePreferences(variantId, planId)
    }

    override fun clearPreferences() {
        treatmentRepository.clearPreferences()
    }
}
