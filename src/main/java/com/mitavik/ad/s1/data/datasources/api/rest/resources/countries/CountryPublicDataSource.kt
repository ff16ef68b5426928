/*
 * A suspending contract that yields the country list wrapped in a Result instead of a raw
 * response.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.countries

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.country.CountryListDto

interface CountryPublicDataSource {
    suspend fun getCountries(): Result<CountryListDto>
}
