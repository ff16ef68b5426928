/*
 * Holds one questionnaire question and its answer options, mapped from JSON keys by Gson.
 */
package com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire

import com.google.gson.annotations.SerializedName

/**
 * Only id is required; answers may be null or hold AnswerDto items whose own questions lead back
 * to this type.
 */
data class QuestionDto(
    @SerializedName("id") val id: Int,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("symptom_type") val symptomType: String? = null,
    @SerializedName("optional") val optional: Boolean? = null,
    @SerializedName("answers") val answers: MutableList<AnswerDto>? = null,
)
