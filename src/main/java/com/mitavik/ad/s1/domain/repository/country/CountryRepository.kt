/*
 * Holds the country selection and the settings that depend on it. It fetches the country list and
 * stores a selected country. It also exposes that country's code, name, payment methods, patient
 * age limit, urgent appointment settings, and the OTP and scan flags.
 */
package com.mitavik.ad.s1.domain.repository.country

import com.mitavik.ad.s1.domain.models.country.Country
import com.mitavik.ad.s1.domain.models.country.CountryList
import com.mitavik.ad.s1.domain.models.payment.PaymentMethod
import com.mitavik.ad.s1.domain.models.settings.UrgentAppointmentSettings

interface CountryRepository {
    /**
     * Nullable, so callers can read it before any country has been chosen.
     */
    fun getSelectedCountryCode(): String?
    fun isCountrySelected(): Boolean

    fun getCountryPaymentMethods(): List<PaymentMethod>
    suspend fun getCountries(): CountryList?

    fun selectCountry(selectedCountry: Country)

    fun getSelectedCountryName(): String?
    suspend fun isUrgentEnabled(): UrgentAppointmentSettings
    fun getPatientAgeLimit(): Int
    /**
     * Both flags return Boolean?, so null is a third state that callers must treat apart from
     * false.
     */
    fun isOtpRequired(): Boolean?
    fun isScanRequired(): Boolean?
}
