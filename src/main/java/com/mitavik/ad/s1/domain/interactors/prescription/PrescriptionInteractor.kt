/*
 * Declares one suspending lookup of prescription details by id, which may return null.
 */
package com.mitavik.ad.s1.domain.interactors.prescription

import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo

interface PrescriptionInteractor {

    suspend fun getPrescriptionDetails(id: Int): PrescriptionInfo?
}
