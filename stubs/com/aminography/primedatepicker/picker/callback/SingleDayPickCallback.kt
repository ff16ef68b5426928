// Stand-in for PrimeDatePicker's single-day callback (com.aminography.primedatepicker), which no
// registry serves: receives the day the user picked.
package com.aminography.primedatepicker.picker.callback

import com.aminography.primecalendar.PrimeCalendar

fun interface SingleDayPickCallback {
    fun onSingleDayPicked(singleDay: PrimeCalendar)
}
