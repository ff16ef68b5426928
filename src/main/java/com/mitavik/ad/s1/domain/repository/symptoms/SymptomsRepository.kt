/*
 * Suspending calls list symptom categories by an urgency flag, list all symptoms, and send an
 * appointment's symptom with answers that default to an empty map.
 */
package com.mitavik.ad.s1.domain.repository.symptoms

import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory

interface SymptomsRepository {

    suspend fun getSymptomCategories(urgent: Boolean): List<SymptomCategory>

    suspend fun getSymptoms(): List<Symptom>

    suspend fun sendSymptoms(
        appointmentId: Int,
        symptom: Symptom,
        answers: Map<String, String> = emptyMap()
    ): Int

}
