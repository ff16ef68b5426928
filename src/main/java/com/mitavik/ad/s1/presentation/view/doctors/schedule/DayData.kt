/*
 * Models one schedule day, with its server-format date and observable time slots.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule

import androidx.lifecycle.MutableLiveData

import com.mitavik.ad.s1.domain.models.doctor.TimeSlot

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class DayData(val day: Calendar, val isToday: Boolean) {
    /**
     * Computed once at construction and zero-padded, for example month 3 becomes "03".
     */
    val serverDay: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)
    val timeSlots = MutableLiveData<List<TimeSlot>>()
    var slots: Int? = null
}
