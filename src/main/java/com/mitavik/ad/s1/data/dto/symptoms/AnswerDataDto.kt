/*
 * Holds one answer option, with nullable position, name and code; Java-serializable.
 */
package com.mitavik.ad.s1.data.dto.symptoms

import java.io.Serializable

data class AnswerDataDto(
    val id: Int,
    val position: Int?,
    val name: String?,
    val code: String?
): Serializable
