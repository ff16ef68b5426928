/*
 * Describes one symptom read from JSON through Gson's SerializedName keys, including display
 * fields and a question list that opens a nested questionnaire tree.
 */
package com.mitavik.ad.s1.data.dto.stigmatized_flow

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire.QuestionDto

/**
 * Only id and the last three properties lack defaults, so Kotlin callers must pass those four;
 * canRefillMedication is read from the JSON key "can_be_recurred".
 */
data class SymptomDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("on_main")
    val onMain: Boolean? = null,
    @SerializedName("describe")
    val describe: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("insurance_case")
    val insuranceCase: Boolean? = null,
    @SerializedName("questions")
    val questions: MutableList<QuestionDto>? = null,
    @SerializedName("request_consultation_enabled")
    val requestConsultationEnabled: Boolean?,
    @SerializedName("can_be_recurred")
    val canRefillMedication: Boolean?,
    @SerializedName("pending_request")
    val pendingRequestId: Int?
)
