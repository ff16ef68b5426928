/*
 * Fulfils the country contract by awaiting the public API call inside safeApiResult, which returns
 * it as a Result.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.countries

import com.mitavik.ad.s1.data.datasources.api.rest.PublicApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.country.CountryListDto

class CountryPublicDataSourceImpl (val api: PublicApiFunctions):
    CountryPublicDataSource {

    override suspend fun getCountries(): Result<CountryListDto> {
        // The call lambda starts the request and awaits it, and place labels this request for
        // safeApiResult.
        return safeApiResult(
            call = { api.getCountries().await() },
            place = "get Countries"
        )
    }
}
