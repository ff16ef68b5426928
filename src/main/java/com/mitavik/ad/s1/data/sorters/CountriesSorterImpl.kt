/*
 * Returns a new list of countries ordered by name and leaves the input list unchanged.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.country.CountryDto

class CountriesSorterImpl : CountriesSorter {
    override fun sortData(input: List<CountryDto>): List<CountryDto> {
       return input.sortedBy { it.name }
    }
}
