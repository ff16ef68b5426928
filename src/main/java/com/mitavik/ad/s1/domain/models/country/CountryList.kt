/*
 * Wraps a list of Country entries as a single value.
 */
package com.mitavik.ad.s1.domain.models.country

data class CountryList(
    val countries: List<Country>
)
