/*
 * Declares a Retrofit GET that returns the whole precautions list as a Deferred response.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.precaution

import com.mitavik.ad.s1.data.dto.precaution.PrecautionDataDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET

interface PrecautionApi {
    @GET("{api_prefix}/precautions")
    fun getPrecautions(): Deferred<Response<List<PrecautionDataDto>>>
}
