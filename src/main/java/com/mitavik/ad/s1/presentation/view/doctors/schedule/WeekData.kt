/*
 * Builds seven consecutive days from the given Calendar, marking which one matches today, and
 * keeps yyyy-MM-dd strings for the range sent to the server. The constructor advances the caller's
 * Calendar by seven days. After that, proceed fills in slot counts per day from server data, and
 * clearSlots sets them all back to zero.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule

import com.mitavik.ad.s1.domain.models.doctor.DaySlot
import com.mitavik.ad.s1.util.extenders.sameDayAs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeekData constructor(date: Calendar, today: Calendar?) {
    val daysData = ArrayList<DayData>()

    val serverStart: String
    val serverEnd: String

    init {
        val serverFormatter = SimpleDateFormat(SERVER_FORMAT, Locale.US)
        serverStart = serverFormatter.format(date.time)
        for (i in 0 until 7) {
            // A clone gives each DayData its own day while date keeps moving.
            daysData.add(DayData(date.clone() as Calendar, date.sameDayAs(today)))
            date.add(Calendar.DAY_OF_YEAR, 1)
        }
        // After the loop, date is the day after the seventh entry, so serverEnd is an exclusive
        // end.
        serverEnd = serverFormatter.format(date.time)
    }

    operator fun get(index: Int) = daysData[index]

    fun getSlots(index: Int) = daysData[index].slots

    /**
     * Compares full timestamps with now, so today's entry can count as previous; isGray excludes
     * today for that reason.
     */
    fun isPrevious(index: Int) = daysData[index].day.before(Calendar.getInstance())

    fun isToday(index: Int) = daysData[index].isToday

    fun isGray(index: Int): Boolean {
        return !isToday(index) && isPrevious(index)
    }

    fun proceed(daySlot: DaySlot, formatter: SimpleDateFormat) {
        // Parsing and re-formatting puts the server string into the formatter's pattern so it can
        // be compared with serverDay.
        val date = formatter.parse(daySlot.date)!!
        val newDate = formatter.format(date)
        daysData.forEach {
            if (it.serverDay == newDate) {
                // Days with no match keep their earlier count, so clearSlots must run first for a
                // full reload.
                it.slots = daySlot.slotsCount
            }
        }
    }

    fun clearSlots() {
        daysData.forEach {
            it.slots = 0
        }
    }

    companion object {
        const val SERVER_FORMAT = "yyyy-MM-dd"
        const val SERVER_FORMAT_FULL_REST = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val SERVER_FORMAT_FULL = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        const val SERVER_FORMAT_WITH_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSSz"
    }
}
