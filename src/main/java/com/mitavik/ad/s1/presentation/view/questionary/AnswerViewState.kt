/*
 * Holds the display state of one answer row in the questionary list, including its selection and
 * first/last position flags.
 */
package com.mitavik.ad.s1.presentation.view.questionary

data class AnswerViewState(
    val id: Int,
    val name: String,
    val isSelected: Boolean = false,
    val code: String?,
    val isLast: Boolean,
    val isFirst: Boolean
) : ListItem()
