/*
 * Declares suspending lookups of specialty groups: the full list, or a list for one given symptom.
 */
package com.mitavik.ad.s1.domain.repository.specialties

import com.mitavik.ad.s1.domain.models.specialties.SpecialtyGroup
import com.mitavik.ad.s1.domain.models.symptoms.Symptom

interface SpecialtyGroupsRepository {
    suspend fun getAllSpecialties(): List<SpecialtyGroup>
    suspend fun getSpecialtiesBySymptom(symptom: Symptom): List<SpecialtyGroup>
}
