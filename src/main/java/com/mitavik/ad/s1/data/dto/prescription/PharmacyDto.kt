/*
 * Pharmacy summary in which currency and phone may be absent, so both are nullable.
 */
package com.mitavik.ad.s1.data.dto.prescription

import com.google.gson.annotations.SerializedName

data class PharmacyDto(
    val id: Int,
    val name: String,
    val currency: String?,
    @SerializedName("phone")
    val phone: String?
)
