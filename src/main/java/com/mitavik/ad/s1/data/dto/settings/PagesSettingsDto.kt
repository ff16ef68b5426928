/*
 * Holds optional page content strings; faqArabic is read from the hyphenated faq-arabic key.
 */
package com.mitavik.ad.s1.data.dto.settings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PagesSettingsDto(
    val faq: String?,
    val term: String?,
    val consent: String?,
    val privacy: String?,
    val emergency: String?,
    @SerializedName("faq-arabic")
    val faqArabic: String?
): Serializable
