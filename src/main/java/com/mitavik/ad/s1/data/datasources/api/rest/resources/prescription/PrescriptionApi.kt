/*
 * Retrofit endpoint declarations that fetch payment methods and pharmacy prescription details by
 * integer id. Each returns a Deferred Response, which callers await before reading the body.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.prescription

import com.mitavik.ad.s1.data.dto.prescription.PaymentMethodDto
import com.mitavik.ad.s1.data.dto.prescription.PrescriptionInfoDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PrescriptionApi {

    @GET("{api_prefix}/payment_methods/{id}")
    fun getPaymentMethods(
        @Path("id") id: Int
    ): Deferred<Response<PaymentMethodDto>>

    /**
     * The id argument is put into the URL path at {id}.
     */
    @GET("{api_prefix}/pharmacy_prescriptions/{id}")
    fun getPrescriptionDetails(
        @Path("id") id: Int
    ): Deferred<Response<PrescriptionInfoDto>>

}
