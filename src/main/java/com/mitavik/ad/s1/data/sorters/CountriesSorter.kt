/*
 * Declares country sorting on read-only lists, apart from the mutable Sorter contract.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.country.CountryDto

interface CountriesSorter {
    fun sortData(input: List<CountryDto>): List<CountryDto>
}
