package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One question of a patient response with the answer given to it.
 */
data class QuestionnaireDto(
    @SerializedName("question") val question: String?,
    @SerializedName("answer") val answer: String?
) : Serializable
