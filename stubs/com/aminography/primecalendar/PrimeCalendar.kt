// Stand-in for PrimeCalendar (com.aminography.primecalendar), which no registry serves: a calendar
// value whose moment is read and set through `time`, kept in a java.util.Calendar.
package com.aminography.primecalendar

import java.util.Calendar
import java.util.Date

abstract class PrimeCalendar {

    internal val calendar: Calendar = Calendar.getInstance()

    var time: Date
        get() = calendar.time
        set(value) {
            calendar.time = value
        }

    val year: Int get() = calendar.get(Calendar.YEAR)

    /** Zero-based, like Calendar.MONTH. */
    val month: Int get() = calendar.get(Calendar.MONTH)

    val dayOfMonth: Int get() = calendar.get(Calendar.DAY_OF_MONTH)
}
