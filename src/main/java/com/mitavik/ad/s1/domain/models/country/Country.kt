/*
 * Immutable description of one country's settings: currency, phone prefix, enabled features,
 * accepted payment methods, urgent-care availability window and patient age limit, with urgent
 * care on unless stated otherwise.
 */
package com.mitavik.ad.s1.domain.models.country

data class Country(
    val code: String,
    val name: String,
    val currency: String,
    val phonePrefix: String,
    val smsDelivery: Boolean,
    val idScanning: Boolean,
    val paymentMethods: List<String>,
    val urgentCare: Boolean = true,
    val urgentAvailabilityTimezone: String,
    val urgentAvailabilityStartTime: String,
    val urgentAvailabilityEndTime: String,
    val patientsAgeLimit: Int,
    val defaultCountry: Boolean
)
