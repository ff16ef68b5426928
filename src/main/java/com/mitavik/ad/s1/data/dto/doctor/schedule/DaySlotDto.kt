/*
 * Holds one day's server schedule; slotsCount uses the server's slots number when present, else
 * counts timeSlots.
 */
package com.mitavik.ad.s1.data.dto.doctor.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DaySlotDto(
    val date: String,
    @SerializedName("timeslots")
    val timeSlots: List<TimeSlotDto>,
    val slots: Int? = null,
) : Serializable {
    val slotsCount: Int get() = slots ?: timeSlots.size
}
