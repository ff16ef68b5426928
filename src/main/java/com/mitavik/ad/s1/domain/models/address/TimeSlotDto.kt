/*
 * Gson maps a slot's start_time and end_time JSON fields; either may be null.
 */
package com.mitavik.ad.s1.domain.models.address

import com.google.gson.annotations.SerializedName

data class TimeSlotDto(
    @SerializedName("start_time")
    val slotStartTime: String?,
    @SerializedName("end_time")
    val slotEndTime: String?,
)
