/*
 * Date helpers built on the default Calendar: stripping the time from a date, moving a time of day
 * onto today, an exclusive range check, and reformatting timestamp strings for display. Parsing
 * uses a fixed US-locale pattern, and output uses the locale from LangHelper.
 */
package com.mitavik.ad.s1.util

import android.content.Context
import com.mitavik.ad.s1.util.lang.LangHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun getDateWithoutTimeUsingCalendar(date: Date): Date {
    val calendar = Calendar.getInstance()
    calendar.time = date
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}

fun getTodayDateWithTime(date: Date): Date {
    val currentDate = Calendar.getInstance()
    val anyDate = Calendar.getInstance()
    anyDate.time = date
    anyDate[Calendar.YEAR] = currentDate[Calendar.YEAR]
    anyDate[Calendar.MONTH] = currentDate[Calendar.MONTH]
    // Day of year is set last, so the time lands on today: 09:30 on any earlier date becomes 09:30
    // today.
    anyDate[Calendar.DAY_OF_YEAR] = currentDate[Calendar.DAY_OF_YEAR]
    return anyDate.time
}

/**
 * Both bounds are exclusive, so an input equal to either bound returns false.
 */
fun isDateTimeBetweenRange(input: Date, startRangeDate: Date, endRangeDate: Date): Boolean =
    input.before(endRangeDate) && input.after(startRangeDate)

fun getLaboratoryDate(context: Context, dateString: String): String {
    // parse throws ParseException when the string lacks the milliseconds or zone offset that this
    // pattern requires.
    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(dateString)
    return SimpleDateFormat("dd MMM yyyy", LangHelper.getDateFormatLocale(context)).format(date)
}

fun getResultDate(context: Context, dateString: String): String {
    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(dateString)
    return SimpleDateFormat("dd MMMM, yyyy", LangHelper.getDateFormatLocale(context)).format(date)
}
