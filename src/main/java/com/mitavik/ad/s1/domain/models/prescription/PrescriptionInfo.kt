/*
 * Bundles a prescription with its pharmacy and medication list into one Serializable value.
 */
package com.mitavik.ad.s1.domain.models.prescription

import java.io.Serializable

data class PrescriptionInfo(
    val prescription: PrescriptionDetails,
    val pharmacy: Pharmacy,
    val medications: List<Medications>
):Serializable
