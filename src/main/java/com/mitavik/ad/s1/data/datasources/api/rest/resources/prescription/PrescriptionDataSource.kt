/*
 * Suspend contract for the two prescription lookups by integer id, with each result wrapped in
 * Result.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.prescription

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.prescription.PaymentMethodDto
import com.mitavik.ad.s1.data.dto.prescription.PrescriptionInfoDto

interface PrescriptionDataSource {

    /**
     * Callers must call this from a coroutine because it is a suspend function.
     */
    suspend fun getPrescriptionDetails(id: Int): Result<PrescriptionInfoDto>

    suspend fun getPaymentMethods(id: Int): Result<PaymentMethodDto>

}
