/*
 * Retrofit declarations for reading flows: the whole list, one flow by id, and that flow's
 * banners. Each call returns a Deferred Response that the data source awaits later.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow

import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowBannerDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowDataDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.StigmatizedFlowDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface StigmatizedFlowApi {

    @GET("{api_prefix}/flows")
    fun getStigmatizedFlows(): Deferred<Response<List<StigmatizedFlowDto>>>

    /**
     * The id fills the path, so flow 7 requests {api_prefix}/flows/7.
     */
    @GET("{api_prefix}/flows/{id}")
    fun getStigmatizedFlowById(@Path("id") id: Int): Deferred<Response<StigmatizedFlowDataDto>>

    @GET("{api_prefix}/flows/{id}/banners")
    fun getStigmatizedFlowBanners(@Path("id") id: Int): Deferred<Response<List<StigmatizedFlowBannerDto>>>
}
