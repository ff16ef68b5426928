/*
 * Contract for loading specialty groups, either all of them or those matched to a symptom.
 */
package com.mitavik.ad.s1.domain.interactors.specialties

import com.mitavik.ad.s1.domain.models.specialties.SpecialtyGroup
import com.mitavik.ad.s1.domain.models.symptoms.Symptom

interface SpecialtiesInteractor {
    suspend fun getAllSpecialties(): List<SpecialtyGroup>
    suspend fun getSpecialtiesBySymptom(symptom: Symptom): List<SpecialtyGroup>
}
