/*
 * Serializable question with a type string, optional answer choices, and optional and hidden
 * flags; only id can be reassigned.
 */
package com.mitavik.ad.s1.domain.models.symptoms

import java.io.Serializable

data class Question(
    var id: Int = 0,
    val name: String,
    val type: String,
    val answers: List<Answer>? = null,
    val optional: Boolean,
    val isHidden: Boolean = false,
    val additionalId: Int? = null
) : Serializable
