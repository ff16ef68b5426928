/*
 * Wraps the JSON availability object, which may be absent, in a nullable
 * UrgentCareAvailabilityDto.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName

data class UrgentCareAvailabilityResponseDto(
    @SerializedName("availability")
    val urgentCareAvailabilityDto: UrgentCareAvailabilityDto?
)
