/*
 * Adds chainable UTC setup for date formatters and a null-tolerant same-calendar-day check.
 */
package com.mitavik.ad.s1.util.extenders

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Changes the receiver itself and returns it so calls can be chained.
 */
fun SimpleDateFormat.toUtcTimeZone(): SimpleDateFormat {
    this.timeZone = TimeZone.getTimeZone("UTC")
    return this
}

fun Calendar?.sameDayAs(calendarSecondDay: Calendar?): Boolean {
    // Any null side gives false; otherwise the day of year and the year, read in each calendar's
    // own time zone, must both match.
    return if (this == null || calendarSecondDay == null) {
        false
    } else
        this[Calendar.DAY_OF_YEAR] == calendarSecondDay[Calendar.DAY_OF_YEAR] &&
            this[Calendar.YEAR] == calendarSecondDay[Calendar.YEAR]
}
