/*
 * One symptom with an active flag; questions default to null rather than an empty list.
 */
package com.mitavik.ad.s1.data.dto.symptoms

import java.io.Serializable

data class SymptomDataDto(
    val id: Int,
    val name: String,
    val position: Int? = null,
    val questions: MutableList<QuestionDataDto>? = null,
    val active: Boolean

) : Serializable
