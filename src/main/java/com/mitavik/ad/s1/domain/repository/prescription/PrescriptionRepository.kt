/*
 * Declares a suspending by-id prescription lookup whose result is nullable.
 */
package com.mitavik.ad.s1.domain.repository.prescription

import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo

interface PrescriptionRepository {
    suspend fun getPrescriptionDetails(id: Int): PrescriptionInfo?
}
