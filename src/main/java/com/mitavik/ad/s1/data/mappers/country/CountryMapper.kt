/*
 * Narrows the generic Mapper to turn a CountryListDto into a domain CountryList.
 */
package com.mitavik.ad.s1.data.mappers.country

import com.mitavik.ad.s1.data.dto.country.CountryListDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.country.CountryList

interface CountryMapper : Mapper<CountryListDto, CountryList> {
}
