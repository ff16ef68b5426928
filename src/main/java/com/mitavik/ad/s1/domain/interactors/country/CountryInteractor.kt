/*
 * Declares country selection and the settings that depend on it. Loading the country list and the
 * urgent settings suspends. Selecting a country and reading the selection, its flags, payment
 * methods and patient age limit happen synchronously.
 */
package com.mitavik.ad.s1.domain.interactors.country

import com.mitavik.ad.s1.domain.models.country.Country
import com.mitavik.ad.s1.domain.models.country.CountryList
import com.mitavik.ad.s1.domain.models.payment.PaymentMethod
import com.mitavik.ad.s1.domain.models.settings.UrgentAppointmentSettings

interface CountryInteractor {
    suspend fun getCountries(): CountryList?
    suspend fun isUrgentEnabled(): UrgentAppointmentSettings
    fun isCountrySelected(): Boolean
    /**
     * Nullable, so callers must handle a missing name.
     */
    fun getSelectedCountryName(): String?
    fun getSelectedCountryCode(): String?
    fun isScanRequired(): Boolean?
    fun isOtpRequired(): Boolean?
    fun selectCountry(selectedCountry: Country)
    fun getAvailablePaymentMethods(): List<PaymentMethod>
    fun getPatientAgeLimit(): Int
}
