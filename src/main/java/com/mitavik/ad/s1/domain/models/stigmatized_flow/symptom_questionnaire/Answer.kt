/*
 * One selectable answer; its nested questions link back to Question and form a tree, and
 * userDescription holds the user's typed text.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire

import java.io.Serializable

data class Answer(
    val id: Int,
    val code: String,
    val position: Int,
    val name: String,
    val describable: Boolean = false,
    val describableLabel: String?,
    val questions: List<Question>? = null, // next question after selecting that answers
    var userDescription: String? = null
) : Serializable {
    /**
     * Equality and hashCode use only id, so copies that differ in userDescription still match in
     * sets and lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Answer
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
