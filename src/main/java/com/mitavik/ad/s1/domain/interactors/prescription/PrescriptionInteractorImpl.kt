/*
 * Fetches prescription details by id through PrescriptionRepository and returns its result
 * unchanged, including null. The repository is held as a public property.
 */
package com.mitavik.ad.s1.domain.interactors.prescription

import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.domain.repository.prescription.PrescriptionRepository

class PrescriptionInteractorImpl(
    val prescriptionRepository: PrescriptionRepository
) : PrescriptionInteractor {
    override suspend fun getPrescriptionDetails(id: Int): PrescriptionInfo? {
        return prescriptionRepository.getPrescriptionDetails(id)
    }
}
