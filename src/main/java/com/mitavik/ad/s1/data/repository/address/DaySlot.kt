package com.mitavik.ad.s1.data.repository.address

import java.util.Calendar
import java.util.Date

/**
 * Represents the available delivery time slots for a specific day.
 *
 * @property date The date for which the time slots are available.
 * @property slots The list of time slots for the given date.
 */
data class DaySlot(val date: Date, val slots: List<TimeSlot>) {
    /**
     * Checks if the [DaySlot]'s date matches a given calendar's date.
     *
     * This function compares the year and day of the year from the provided [Calendar]
     * object with the corresponding fields of the [Date] object associated with this [DaySlot].
     *
     * @param calender The [Calendar] object to compare against.
     * @return `true` if the [DaySlot]'s date and the provided calendar's date fall on the
     *         same day of the same year, `false` otherwise.
     */
    fun isSameDay(calender: Calendar): Boolean {
        // This copy uses the default time zone, while the argument keeps its own zone. Year and
        // day of year are compared together because the day of year alone repeats every year.
        val date = Calendar.getInstance().apply { time = this@DaySlot.date }
        return date[Calendar.YEAR] == calender[Calendar.YEAR] &&
                date[Calendar.DAY_OF_YEAR] == calender[Calendar.DAY_OF_YEAR]
    }
}
