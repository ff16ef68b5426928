/*
 * Holds the patient's answer for a consultation: an optional chosen symptom, a free-text other
 * reason and the questionnaire entries.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName

data class ConsultationPatientResponseDto(
        val symptom: ConsultationPatientSymptomDto?,
        @SerializedName("other_reason") val otherReason: String?,
        @SerializedName("questionnaire")val questionnaireList: List<QuestionnaireDto>
)
