/*
 * Converts a country list DTO into the domain CountryList. It builds one Country per DTO entry,
 * keeping the entries in their original order. Most fields are copied unchanged, and three
 * nullable ones are filled with fixed defaults.
 */
package com.mitavik.ad.s1.data.mappers.country

import com.mitavik.ad.s1.data.dto.country.CountryListDto
import com.mitavik.ad.s1.domain.models.country.Country
import com.mitavik.ad.s1.domain.models.country.CountryList
import com.mitavik.ad.s1.domain.models.country.DEFAULT_PATIENT_AGE_LIMIT

class CountryMapperImpl : CountryMapper {
    override fun mapData(inputData: CountryListDto): CountryList {
        return CountryList(
            inputData.countries.map {
                // Only three fields get defaults when the DTO leaves them null. A missing
                // urgentCare becomes true, a missing patientsAgeLimit takes
                // DEFAULT_PATIENT_AGE_LIMIT, and defaultCountry is read from currentUserCountry,
                // falling back to false. An empty DTO list gives an empty CountryList.
                Country(
                    code = it.code,
                    name = it.name,
                    currency = it.currency,
                    phonePrefix = it.phonePrefix,
                    smsDelivery = it.smsDelivery,
                    idScanning = it.idScanning,
                    paymentMethods = it.paymentMethods,
                    urgentCare = it.urgentCare ?: true,
                    urgentAvailabilityTimezone = it.urgentAvailabilityTimezone,
                    urgentAvailabilityStartTime = it.urgentAvailabilityStartTime,
                    urgentAvailabilityEndTime = it.urgentAvailabilityEndTime,
                    patientsAgeLimit = it.patientsAgeLimit ?: DEFAULT_PATIENT_AGE_LIMIT,
                    defaultCountry = it.currentUserCountry ?: false
                )
            }
        )
    }
}
