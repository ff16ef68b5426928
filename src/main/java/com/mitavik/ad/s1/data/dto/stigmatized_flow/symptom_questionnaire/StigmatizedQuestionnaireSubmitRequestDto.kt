/*
 * Request body that submits a completed questionnaire for one symptom, serialized by Gson under
 * snake_case keys.
 */
package com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire

import com.google.gson.annotations.SerializedName

/**
 * All three properties are required and non-nullable, with no defaults.
 */
data class StigmatizedQuestionnaireSubmitRequestDto(
    @SerializedName("symptom_id")
    val symptomId: Int,
    @SerializedName("set_invoice_value")
    val setInvoiceValue: Boolean,
    @SerializedName("questionnaire")
    val questionnaire: List<QuestionnaireRequestDto>,
)
