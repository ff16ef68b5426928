/*
 * Groups one date's time slots together with their count.
 */
package com.mitavik.ad.s1.domain.models.doctor

data class DaySlot(
    val slotsCount: Int,
    val date: String,
    val timeSlots: List<TimeSlot>
)
