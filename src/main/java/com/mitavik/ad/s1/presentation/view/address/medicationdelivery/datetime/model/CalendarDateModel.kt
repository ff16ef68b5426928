/*
 * Holds one day for a delivery date picker, with its time slots and a selection flag, and works
 * out its labels and enabled state from these on every read.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.model

import com.mitavik.ad.s1.data.repository.address.TimeSlot

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class CalendarDateModel(
    var data: Date,
    val timeSlots: List<TimeSlot>,
    var isSelected: Boolean = false
){

    /**
     * Keeps only the first character of the short weekday name in the default locale, so in
     * English "Mon" becomes "M".
     */
    val calendarDay: String
        get() = SimpleDateFormat("E", Locale.getDefault()).format(data)[0].toString()
    val calendarDate: String
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = data
            return calendar[Calendar.DAY_OF_MONTH].toString()
        }
    val isEnable: Boolean
        get() = timeSlots.isNotEmpty()
}
