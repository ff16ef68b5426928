/*
 * One questionnaire question with its type and possible answers, plus mutable fields for the
 * user's chosen answers or typed text.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire

import java.io.Serializable

data class Question(
    val id: Int,
    val position: Int,
    val name: String,
    val symptomType: SymptomType,
    val optional: Boolean,
    val answers: List<Answer>?,
    var userAnswers: MutableList<Answer> = mutableListOf(),
    var userTextAnswer: String? = null
) : Serializable {
    /**
     * Compares by id alone, like hashCode, so a question with filled userAnswers equals its
     * unanswered copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Question
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
