/*
 * Closed set of four serializable singleton question kinds; the companion holds three raw string
 * codes alongside them.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire

import java.io.Serializable

sealed class SymptomType : Serializable {
    companion object {
        const val SINGLE_CHOICE = "once_choice"
        const val MULTIPLE_CHOICES = "multi_choice"
        const val TEXT = "text"
    }

    object UnknownQuestion : SymptomType()
    object SingleChoiceQuestion : SymptomType()
    object MultipleChoicesQuestion : SymptomType()
    object TextQuestion : SymptomType()
}
