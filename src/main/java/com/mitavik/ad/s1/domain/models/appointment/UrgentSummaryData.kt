/*
 * Serializable urgent booking summary where the symptom is free text and bookTime defaults to
 * zero.
 */
package com.mitavik.ad.s1.domain.models.appointment

import java.io.Serializable

data class UrgentSummaryData(
    val personId: Int,
    val reservation: Reservation,
    val symptom: String,
    val bookTime: Long = 0,
) : Serializable
