/*
 * Serializable category that groups symptoms, with a position, a nullable icon and description,
 * and an optional int otherIcon.
 */
package com.mitavik.ad.s1.domain.models.symptoms

import java.io.Serializable

data class SymptomCategory(
    var id: Int,
    val name: String,
    val icon: String?,
    val description: String?,
    val position: Int,
    val symptoms: List<Symptom>,
    val otherIcon: Int? = null
) : Serializable
