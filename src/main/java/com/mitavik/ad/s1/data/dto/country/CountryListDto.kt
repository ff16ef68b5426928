/*
 * Wraps the CountryDto entries read from the JSON key countries.
 */
package com.mitavik.ad.s1.data.dto.country

data class CountryListDto(
    var countries: List<CountryDto>
)
