/*
 * Serializable answer option with an id, plus a nullable name and code.
 */
package com.mitavik.ad.s1.domain.models.symptoms

import java.io.Serializable

data class Answer(
    val id: Int,
    val name: String?,
    val code: String?
) : Serializable
