/*
 * Reads symptom data by forwarding each call to SymptomsRepository, with no filtering or mapping
 * added here.
 */
package com.mitavik.ad.s1.domain.interactors.problems

import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository

class SymptomsInteractorImpl(
    private val symptomsRepository: SymptomsRepository,
) : SymptomsInteractor {
    /**
     * The urgent flag is passed on as given, and the repository decides which categories it
     * selects.
     */
    override suspend fun getSymptomCategories(urgent: Boolean): List<SymptomCategory> =
        symptomsRepository.getSymptomCategories(urgent)

    override suspend fun getSymptoms(): List<Symptom>? =
        symptomsRepository.getSymptoms()
}
