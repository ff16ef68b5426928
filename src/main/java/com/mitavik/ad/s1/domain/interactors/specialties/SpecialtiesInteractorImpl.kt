/*
 * Passes both lookups straight to SpecialtyGroupsRepository, so the order, contents and failure
 * behaviour of the returned lists come from the repository.
 */
package com.mitavik.ad.s1.domain.interactors.specialties

import com.mitavik.ad.s1.domain.models.specialties.SpecialtyGroup
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.repository.specialties.SpecialtyGroupsRepository

@Suppress("unused")
class SpecialtiesInteractorImpl(private val specialtyGroupsRepository: SpecialtyGroupsRepository) : SpecialtiesInteractor {
    override suspend fun getAllSpecialties(): List<SpecialtyGroup> {
        return specialtyGroupsRepository.getAllSpecialties()
    }

    /**
     * The whole symptom object is handed over, and the repository does the matching.
     */
    override suspend fun getSpecialtiesBySymptom(symptom: Symptom): List<SpecialtyGroup> {
        return specialtyGroupsRepository.getSpecialtiesBySymptom(symptom)
    }
}
