/*
 * Bundles a required reservation with an optional symptom and prescription info, so one
 * Serializable object carries them together.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow.payment

import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom
import java.io.Serializable

data class SummaryData(
    val symptom: Symptom? = null,
    val reservation: Reservation,
    val prescriptionInfo: PrescriptionInfo? = null
) : Serializable
