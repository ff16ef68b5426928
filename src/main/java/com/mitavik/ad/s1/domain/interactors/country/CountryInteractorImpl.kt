/*
 * Implements the country interactor as a one-line pass-through to CountryRepository for every
 * method. Only getCountries and isUrgentEnabled suspend. selectCountry and the selected-country
 * getters call the repository synchronously on the calling thread, so any blocking work there
 * blocks the caller.
 */
package com.mitavik.ad.s1.domain.interactors.country

import com.mitavik.ad.s1.domain.models.country.Country
import com.mitavik.ad.s1.domain.models.country.CountryList
import com.mitavik.ad.s1.domain.models.payment.PaymentMethod
import com.mitavik.ad.s1.domain.models.settings.UrgentAppointmentSettings
import com.mitavik.ad.s1.domain.repository.country.CountryRepository

class CountryInteractorImpl (
    val countryRepository: CountryRepository
) : CountryInteractor {
    /**
     * A null list from the repository is returned as is, and callers must handle it.
     */
    override suspend fun getCountries(): CountryList? = countryRepository.getCountries()

    override suspend fun isUrgentEnabled(): UrgentAppointmentSettings = countryRepository.isUrgentEnabled()

    override fun isCountrySelected(): Boolean  = countryRepository.isCountrySelected()

    override fun getSelectedCountryName():String? = countryRepository.getSelectedCountryName()

    override fun getSelectedCountryCode():String? = countryRepository.getSelectedCountryCode()
    /**
     * The nullable result passes through unchanged, so null stays distinct from false for callers.
     */
    override fun isScanRequired(): Boolean? = countryRepository.isScanRequired()

    override fun isOtpRequired(): Boolean? = countryRepository.isOtpRequired()

    /**
     * Nothing is validated here, and the country object goes to the repository exactly as
     * received.
     */
    override fun selectCountry(selectedCountry: Country) = countryRepository.selectCountry(selectedCountry)

    /**
     * The interface name getAvailablePaymentMethods maps onto the repository's
     * getCountryPaymentMethods.
     */
    override fun getAvailablePaymentMethods(): List<PaymentMethod> =countryRepository.getCountryPaymentMethods()

    override fun getPatientAgeLimit(): Int =countryRepository.getPatientAgeLimit()
}
