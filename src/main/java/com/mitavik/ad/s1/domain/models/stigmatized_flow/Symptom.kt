/*
 * Serializable symptom value: display fields, an optional questions list that starts its
 * questionnaire, and flags for consultation requests and refills.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow

import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import java.io.Serializable

/**
 * Only name is var, so it alone can change after construction; questions defaults to null rather
 * than an empty list, so callers must handle null.
 */
data class Symptom(
    val id: Int,
    var name: String,
    val icon: String,
    val onMain: Boolean,
    val describe: String,
    val position: Int,
    val questions: List<Question>? = null,
    val requestConsultationEnabled: Boolean = false,
    val canRefillMedication: Boolean,
    val pendingRequestId: Int?
) : Serializable {
    companion object {
        const val ERECTILE_DYSFUNCTION_SYMPTOM_ID = 148
        const val ERECTILE_DYSFUNCTION_SYMPTOM_NAME = "Erectile dysfunction (ED)"
    }
}
