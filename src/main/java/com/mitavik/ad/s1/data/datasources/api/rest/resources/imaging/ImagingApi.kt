/*
 * Declares a Retrofit GET that fetches one imaging order by its integer id and returns a Deferred
 * response with the order DTO.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.imaging

import com.mitavik.ad.s1.data.dto.imagingOrder.ImagingOrderDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ImagingApi {
    @GET("{api_prefix}/imaging_orders/{id}")
    fun getImagingOrderById(@Path("id") id: Int): Deferred<Response<ImagingOrderDto>>
}
