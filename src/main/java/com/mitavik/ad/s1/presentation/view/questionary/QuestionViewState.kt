/*
 * Holds the display state of one question row as an immutable ListItem.
 */
package com.mitavik.ad.s1.presentation.view.questionary

/**
 * Callers must pass id, questionName, type, additionalId and isHidden; the other flags default to
 * false.
 */
data class QuestionViewState(
    val isText: Boolean = false,
    val id: Int,
    val questionName: String,
    val isExpanded: Boolean = false,
    val isAnswered: Boolean = false,
    val isOptional: Boolean = false,
    val type: String,
    val additionalId: Int?,
    val isHidden: Boolean,

    ) : ListItem()
