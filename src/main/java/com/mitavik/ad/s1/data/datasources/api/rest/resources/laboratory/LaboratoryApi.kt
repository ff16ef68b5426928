/*
 * Declares a Retrofit GET that fetches one laboratory order by its integer id and returns a
 * Deferred response with the order DTO.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.laboratory

import com.mitavik.ad.s1.data.dto.laboratoryOrder.LaboratoryOrderDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface LaboratoryApi {
    @GET("{api_prefix}/laboratory_orders/{id}")
    fun getLaboratoryOrderById(@Path("id") id: Int): Deferred<Response<LaboratoryOrderDto>>
}
