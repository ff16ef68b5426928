/*
 * Holds one answer choice in the symptom questionnaire, mapped from JSON keys by Gson.
 */
package com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire

import com.google.gson.annotations.SerializedName

/**
 * The questions list holds follow-up QuestionDto items whose answers can hold further questions,
 * so questions and answers nest as deep as the JSON goes.
 */
data class AnswerDto(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("describable") val describable: Boolean? = null,
    @SerializedName("description_label") val descriptionLabel: String? = null,
    @SerializedName("questions") val questions: MutableList<QuestionDto>? = null,
)
