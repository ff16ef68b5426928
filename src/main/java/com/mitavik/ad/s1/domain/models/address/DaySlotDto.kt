/*
 * Gson maps one JSON day, with its date and a nullable list of time slots.
 */
package com.mitavik.ad.s1.domain.models.address

import com.google.gson.annotations.SerializedName

data class DaySlotDto(
    @SerializedName("date")
    val date:String?,
    @SerializedName("time_slots")
    val timeslots: List<TimeSlotDto>?,

)
