/*
 * Implements the prescription data source by delegating each lookup to AuthApiFunctions. Each call
 * is wrapped in safeApiResult together with a place label. The lambda awaits the Deferred inside
 * safeApiResult, so the request result is produced under that wrapper rather than before it.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.prescription

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.prescription.PaymentMethodDto
import com.mitavik.ad.s1.data.dto.prescription.PrescriptionInfoDto

/**
 * The API dependency is injected through the constructor and exposed as a public val.
 */
class PrescriptionDataSourceImpl (
        val api: AuthApiFunctions
) : PrescriptionDataSource {

    override suspend fun getPrescriptionDetails(id: Int): Result<PrescriptionInfoDto> {
        // The call is passed as a lambda, so it runs only when safeApiResult invokes it. The place
        // string tags which endpoint the Result came from.
        return safeApiResult (
                call = {api.getPrescriptionDetails(id).await()},
                place = "Prescription Api"
        )
    }

    override suspend fun getPaymentMethods(id: Int): Result<PaymentMethodDto> {
        // Follows the same pattern as getPrescriptionDetails, but with the payment method endpoint
        // and its own place label.
        return safeApiResult (
                call = {api.getPaymentMethods(id).await()},
                place = "Payment Method Api"
        )
    }

}
