/*
 * One question within a symptom; answers may be null, and id is mutable, defaulting to 0.
 */
package com.mitavik.ad.s1.data.dto.symptoms

import java.io.Serializable

data class QuestionDataDto(
    var id: Int = 0,
    val position: Int?,
    val name: String,
    val symptom_type: String,
    val answers: MutableList<AnswerDataDto>? = null,
    val optional: Boolean
): Serializable
