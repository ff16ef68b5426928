/*
 * Pairs a symptom id with its name and implements Serializable, so Java serialization can carry
 * it.
 */
package com.mitavik.ad.s1.data.dto.appointment

import java.io.Serializable

data class ConsultationPatientSymptomDto(
        val id: Int,
        val name: String
) : Serializable
