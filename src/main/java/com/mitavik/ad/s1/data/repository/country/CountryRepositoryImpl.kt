/*
 * Keeps the user's chosen country and its per-country settings in key-value preferences, and loads
 * the full country list from a remote source. getCountries fetches the list, stores the selected
 * country's fresh age limit, sorts the list and maps it to domain models. selectCountry writes
 * every setting under the companion keys, and the getters read them back. Several getters return
 * null or a default until a country has been selected. isUrgentEnabled fetches the list again on
 * each call and checks the country's urgent-care hours against the current time.
 */
package com.mitavik.ad.s1.data.repository.country

import android.util.Log

import com.mitavik.ad.s1.data.datasources.api.rest.resources.countries.CountryPublicDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.country.CountryDto
import com.mitavik.ad.s1.data.mappers.country.CountryMapper
import com.mitavik.ad.s1.data.sorters.CountriesSorter
import com.mitavik.ad.s1.domain.models.country.Country
import com.mitavik.ad.s1.domain.models.country.CountryList
import com.mitavik.ad.s1.domain.models.country.DEFAULT_PATIENT_AGE_LIMIT
import com.mitavik.ad.s1.domain.models.payment.PaymentMethod
import com.mitavik.ad.s1.domain.models.settings.UrgentAppointmentSettings
import com.mitavik.ad.s1.domain.repository.country.CountryRepository

import java.util.Calendar
import java.util.TimeZone

class CountryRepositoryImpl(
    val countryPublicDataSource: CountryPublicDataSource,
    val countriesSorter: CountriesSorter,
    val countryMapper: CountryMapper,
    val preferencesDataSource: PreferencesDataSource
) : CountryRepository {
    /**
     * selectCountry writes these keys and the getters read them, so renaming a key makes values
     * that were already saved unreadable.
     */
    companion object {
        const val HAS_USER_SELECTED_COUNTRY = "hasUserSelectedCountry"
        const val COUNTRY_CODE_KEY = "selectedCountryCode"
        const val COUNTRY_NAME_KEY = "selectedCountryName"
        const val PAYMENT_METHODS = "selectedCountryPaymentMethod"
        const val IS_SCAN_REQUIRED = "selectedCountryScanRequired"
        const val IS_OTP_REQUIRED = "selectedCountryOtpRequired"
        const val PATIENT_AGE_LIMIT = "patientAgeLimit"
        const val IS_URGENT_ENABLED = "isUrgentEnabled"
    }

    override suspend fun getCountries(): CountryList {
        return when(val countriesResponse = countryPublicDataSource.getCountries()) {
            is Result.Error -> throw countriesResponse.exception
            is Result.Success -> {
                // An error result rethrows its exception and a success with no body throws
                // EmptyBodyException, so callers of getCountries must handle both.
                val countryListDto = countriesResponse.data ?: throw EmptyBodyException()
                // This runs on every fetch, so the stored limit follows the server's value.
                // Nothing is saved when no country is selected, no code matches, or the matching
                // country has a null limit.
                updateCountryLimitAge(countryListDto.countries)
                // The sorted list is assigned back onto the DTO before mapping, so the mapper
                // receives it in sorted order.
                countryListDto.countries = countriesSorter.sortData(countryListDto.countries)
                countryMapper.mapData(countryListDto)
            }
        }
    }

    private fun updateCountryLimitAge(countries: List<CountryDto>) {
        val selectedCountryCode = getSelectedCountryCode() ?: return
        val country = countries.firstOrNull { it.code == selectedCountryCode }
        val ageLimit = country?.patientsAgeLimit
        ageLimit?.let {
            preferencesDataSource.saveIntToPreferences(
                key = PATIENT_AGE_LIMIT,
                value = it
            )
        }
    }

    override fun isCountrySelected(): Boolean =
        preferencesDataSource.getBooleanFromPreferences(HAS_USER_SELECTED_COUNTRY)

    override fun getSelectedCountryName(): String? =
        preferencesDataSource.getStringFromPreferences(COUNTRY_NAME_KEY)

    override fun getSelectedCountryCode(): String? =
        preferencesDataSource.getStringFromPreferences(COUNTRY_CODE_KEY)

    override fun getCountryPaymentMethods(): List<PaymentMethod> {
        val storedMethods =
            preferencesDataSource.getStringFromPreferences(PAYMENT_METHODS) ?: return emptyList()
        val methods = mutableListOf<PaymentMethod>()
        // selectCountry stores the methods as one comma-joined string. Each part is matched
        // against PaymentMethod.key, and parts with no match are skipped: stored "a,zz" where only
        // "a" is a key yields one method.
        for (m in storedMethods.split(",")) {
            PaymentMethod.values().firstOrNull { it.key == m }?.let {
                methods.add(it)
            }
        }
        return methods
    }

    /**
     * Returning null lets callers tell "no country chosen yet" apart from a stored false.
     */
    override fun isScanRequired(): Boolean? =
        if (isCountrySelected()) {
            preferencesDataSource.getBooleanFromPreferences(IS_SCAN_REQUIRED)
        } else {
            null
        }

    override fun isOtpRequired(): Boolean? =
        if (isCountrySelected()) {
            preferencesDataSource.getBooleanFromPreferences(IS_OTP_REQUIRED)
        } else {
            null
        }

    override suspend fun isUrgentEnabled(): UrgentAppointmentSettings {
        // With no selection, urgent care counts as both enabled and available.
        if (!isCountrySelected()) return UrgentAppointmentSettings(true, true)
        // This is a full network fetch that also rewrites the stored age limit, and it can throw
        // like getCountries.
        val countries = getCountries()
        val country = countries.countries.firstOrNull { it.code == getSelectedCountryCode() }
        val isUrgentEnable = country?.urgentCare ?: true
        val isInUrgentTimeEnable =
            if (country == null) {
                true
            } else {
                isUrgentCareTimeAvailable(
                    country.urgentAvailabilityStartTime,
                    country.urgentAvailabilityEndTime,
                    country.urgentAvailabilityTimezone
                )
            }
        return UrgentAppointmentSettings(
            urgentEnabled = isUrgentEnable,
            urgentAvailable = isInUrgentTimeEnable
        )
    }

    // Checks whether the current time in the given timezone lies within today's "HH:mm" start/end window
    private fun isUrgentCareTimeAvailable(
        urgentAvailabilityStartTime: String,
        urgentAvailabilityEndTime: String,
        urgentAvailabilityTimezone: String
    ): Boolean {
        // Java's TimeZone.getTimeZone falls back to GMT for an unrecognised ID instead of failing.
        val timeZone = TimeZone.getTimeZone(urgentAvailabilityTimezone)
        val currentTime = Calendar.getInstance(timeZone)
        val startTime = Calendar.getInstance(timeZone)
        val urgentAppointmentStartTime = urgentAvailabilityStartTime.split(":")
        // Only the first and last parts of the split are used, so "09:30" gives hour 9 and minute
        // 30. Seconds and milliseconds keep their current values, and a non-numeric part throws
        // NumberFormatException.
        startTime.set(Calendar.HOUR_OF_DAY, urgentAppointmentStartTime.first().toInt())
        startTime.set(Calendar.MINUTE, urgentAppointmentStartTime.last().toInt())

        val endTime = Calendar.getInstance(timeZone)
        val urgentAppointmentEndTime = urgentAvailabilityEndTime.split(":")
        endTime.set(Calendar.HOUR_OF_DAY, urgentAppointmentEndTime.first().toInt())
        endTime.set(Calendar.MINUTE, urgentAppointmentEndTime.last().toInt())
        // The range includes both ends and uses today's date for both times. The start must not be
        // later than the end for any time to match.
        return currentTime.timeInMillis in startTime.timeInMillis..endTime.timeInMillis
    }

    override fun getPatientAgeLimit(): Int {
        return if (isCountrySelected()) {
            // The default is also used when a country is selected but no limit was ever saved.
            preferencesDataSource.getIntFromPreferences(PATIENT_AGE_LIMIT, DEFAULT_PATIENT_AGE_LIMIT)
        } else {
            DEFAULT_PATIENT_AGE_LIMIT
        }
    }

    /**
     * Each setting is written as its own preference entry, and a second call overwrites all of
     * them with the new country's values.
     */
    override fun selectCountry(selectedCountry: Country) {
        Log.e("SelectCountry", "selectCountry: $selectedCountry")
        preferencesDataSource.saveBooleanToPreferences(HAS_USER_SELECTED_COUNTRY, true)
        preferencesDataSource.saveStringToPreferences(COUNTRY_NAME_KEY, selectedCountry.name)
        preferencesDataSource.saveStringToPreferences(COUNTRY_CODE_KEY, selectedCountry.code)
        preferencesDataSource.saveStringToPreferences(
            PAYMENT_METHODS,
            selectedCountry.paymentMethods.joinToString(",")
        )
        preferencesDataSource.saveBooleanToPreferences(IS_SCAN_REQUIRED, selectedCountry.idScanning)
        preferencesDataSource.saveBooleanToPreferences(IS_OTP_REQUIRED, selectedCountry.smsDelivery)
        preferencesDataSource.saveBooleanToPreferences(IS_URGENT_ENABLED, selectedCountry.urgentCare)
        preferencesDataSource.saveIntToPreferences(PATIENT_AGE_LIMIT, selectedCountry.patientsAgeLimit)
    }
}
