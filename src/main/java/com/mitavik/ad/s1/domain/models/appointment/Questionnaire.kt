package com.mitavik.ad.s1.domain.models.appointment

import java.io.Serializable

/**
 * A question of the patient response and the answer given to it.
 */
data class Questionnaire(
    val question: String?,
    val answer: String?
) : Serializable
