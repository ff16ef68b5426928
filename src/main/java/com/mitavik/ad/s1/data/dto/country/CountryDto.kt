/*
 * Holds one country's settings read from JSON with Gson: currency, phone prefix, enabled features,
 * payment methods, urgent-care hours with their timezone, and an age limit.
 */
package com.mitavik.ad.s1.data.dto.country

import com.google.gson.annotations.SerializedName

data class CountryDto(
    val code: String,
    val name: String,
    val currency: String,

    @SerializedName("phone_prefix")
    val phonePrefix: String,

    @SerializedName("sms_delivery")
    val smsDelivery: Boolean,

    @SerializedName("id_scanning")
    val idScanning: Boolean,

    @SerializedName("payment_methods")
    val paymentMethods: List<String>,

    @SerializedName("urgent_care")
    val urgentCare: Boolean? = true,

    @SerializedName("urgent_availability_timezone")
    val urgentAvailabilityTimezone: String,

    @SerializedName("urgent_availability_start_time")
    val urgentAvailabilityStartTime: String,

    @SerializedName("urgent_availability_end_time")
    val urgentAvailabilityEndTime: String,

    @SerializedName("patients_age_limit")
    val patientsAgeLimit: Int?,
    @SerializedName("current_user_country")
    val currentUserCountry: Boolean?
)
