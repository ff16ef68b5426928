/*
 * Declares the Retrofit GET endpoint that fetches the country list as a deferred HTTP response.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.countries

import com.mitavik.ad.s1.data.dto.country.CountryListDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET

interface CountryApi {

    @GET("{api_prefix}/countries")
    fun getCountries(): Deferred<Response<CountryListDto>>

}
