package com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire

import com.google.gson.annotations.SerializedName

/**
 * One question and the user's answer, as sent in a submitted questionnaire.
 */
data class QuestionnaireRequestDto(
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String,
)
