/*
 * Serializable holder for selected answer ids and two text maps keyed by int.
 */
package com.mitavik.ad.s1.domain.models.symptoms

import java.io.Serializable

data class PatientAnswers(
    val answers: List<Int>, val textAnswers: Map<Int, String>, val textQuestions: Map<Int, String>
) : Serializable
