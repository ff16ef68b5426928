/*
 * Declares the symptom reads: categories selected by an urgent flag, which always come back as a
 * non-null list, and all symptoms, which may be null.
 */
package com.mitavik.ad.s1.domain.interactors.problems

import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory

interface SymptomsInteractor {

    suspend fun getSymptomCategories(urgent: Boolean): List<SymptomCategory>

    suspend fun getSymptoms(): List<Symptom>?
}
