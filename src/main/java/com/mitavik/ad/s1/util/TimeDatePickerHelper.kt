/*
 * Opens one of three date pickers over the held activity and reports the chosen day through a
 * shared LiveData. The three are a third-party calendar, the platform dialog and the Material
 * picker. Each show method returns the same selectedDate instance, so observers registered on an
 * earlier call also receive later picks. Optional max and min dates limit the selectable days in
 * every variant. Values are posted rather than set, so observers receive them on the main thread
 * after the callback returns.
 */
package com.mitavik.ad.s1.util

import android.app.DatePickerDialog
import android.util.SparseIntArray
import android.widget.DatePicker
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primedatepicker.picker.PrimeDatePicker
import com.aminography.primedatepicker.picker.theme.LightThemeFactory
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.mitavik.ad.s1.R
import java.util.Calendar
import java.util.Date

class TimeDatePickerHelper(var fragmentActivity: FragmentActivity) {
    /**
     * Shared result channel for all picker variants; each new pick overwrites the previous value.
     */
    var selectedDate = MutableLiveData<Date>()
    var selectedTimeDate = MutableLiveData<Date>()
    var selectedCalendar: Calendar = Calendar.getInstance()

    /**
     * Starts on today and posts the picked day. Nothing is posted if the picker yields a null day
     * or time.
     */
    fun showDatePickerV2(maxDate: Date?, minDate: Date?): MutableLiveData<Date> {
        val builder = PrimeDatePicker.dialogWith(CivilCalendar().apply {
            time = Date()
        })
            .pickSingleDay {singleDay ->
                singleDay?.time?.let {
                    selectedDate.postValue(it)
                }
            }
            .firstDayOfWeek(Calendar.SUNDAY)

        // Each bound is applied only when given, so a null leaves that side open.
        maxDate?.let {
            val calendar = CivilCalendar().apply {
                time = it
            }
            builder.maxPossibleDate(calendar)
        }
        minDate?.let {
            val calendar = CivilCalendar().apply {
                time = it
            }
            builder.minPossibleDate(calendar)
        }

        // themeFactory is a property initialised at construction, so it is ready before any show
        // call.
        builder.applyTheme(themeFactory)
        val picker = builder.build()
        val supportFragmentManager = fragmentActivity.supportFragmentManager
        picker.show(supportFragmentManager, "SOME_TAG")
        return selectedDate
    }

    fun showDatePickerNative(
        maxDate: Date?,
        minDate: Date?
    ): MutableLiveData<Date> {
        // Starts at the current moment. Only year, month and day are overwritten later, so the
        // posted Date keeps the time of day from when the dialog opened.
        val c = Calendar.getInstance()
        fun setDateField(view: DatePicker?, year: Int, month: Int, day: Int) {
            c[Calendar.YEAR] = year
            // Month is zero-based as in Calendar: March arrives as 2 and is stored unchanged.
            c[Calendar.MONTH] = month
            c[Calendar.DAY_OF_MONTH] = day
            selectedDate.postValue(c.time)
        }
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        val dialog = DatePickerDialog(
            fragmentActivity,
            ::setDateField,
            year,
            month,
            day
        )
        // Both bounds are epoch milliseconds set directly on the picker widget.
        maxDate?.let { dialog.datePicker.maxDate = it.time }
        minDate?.let { dialog.datePicker.minDate = it.time }
        dialog.show()
        return selectedDate
    }

    fun showDatePickerV3(maxDate: Date?, minDate: Date?): MutableLiveData<Date> {
        // Preselects today and opens in calendar mode rather than text input.
        val builder = setupDateSelectorBuilder()
        builder.setTitleText(fragmentActivity.getString(R.string.dialog_birthdate_title))
        val constraintsBuilder = setupConstraintsBuilder()
        // listOfNotNull drops a missing bound, and allOf requires every remaining validator to
        // accept a day. from(min) keeps days on or after min, and before(max) keeps days up to
        // max.
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(listOfNotNull(
            minDate?.let { DateValidatorPointForward.from(it.time) }, maxDate?.let { DateValidatorPointBackward.before(it.time) })))
        // If building the constraints or the picker throws IllegalArgumentException, no picker
        // appears and the LiveData is returned without a new value.
        try {
            builder.setCalendarConstraints(constraintsBuilder.build())
            val picker = builder.build()
            picker.show(fragmentActivity.supportFragmentManager, picker.toString())
            // The listener fires only when the user confirms. It posts the selection as a Date
            // built from its millisecond value and skips a null selection.
            picker.addOnPositiveButtonClickListener {
                picker.selection?.let { ms ->
                    val date = Date(ms)
                    selectedDate.postValue(date)
                }
            }
        } catch (e: IllegalArgumentException) {
            /* do nothing */
        }
        return selectedDate
    }

    private fun setupDateSelectorBuilder(): MaterialDatePicker.Builder<Long> {
        val builder: MaterialDatePicker.Builder<Long> =
            MaterialDatePicker.Builder.datePicker()
        //Current Date
        builder.setSelection(Date().time)
        //Input Mode
        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        return builder
    }

    /**
     * A fresh builder on each call, so constraints from a previous call never carry over.
     */
    private fun setupConstraintsBuilder(): CalendarConstraints.Builder {
        return CalendarConstraints.Builder()
    }

    /**
     * Colors for the third-party picker. Each getter resolves a color resource through the
     * factory's getColor whenever it is read.
     */
    val themeFactory: LightThemeFactory = object : LightThemeFactory() {
        override val calendarViewPickedDayInRangeBackgroundColor: Int
            get() = getColor(R.color.colorPrimary)

        override val calendarViewPickedDayInRangeLabelTextColor: Int
            get() = getColor(R.color.gray900)

        override val calendarViewTodayLabelTextColor: Int
            get() = getColor(R.color.colorBorderBlue)

        override val selectionBarSingleDayItemTopLabelTextColor: Int
            get() = getColor(R.color.white)

        override val calendarViewPickedDayBackgroundColor: Int
            get() = getColor(R.color.colorPrimary)

        override val calendarViewWeekLabelTextColors: SparseIntArray
            get() {
                // Sized for the seven weekdays, which are keyed by the Calendar day constants.
                val colors = SparseIntArray(7)

                val colorWeekend = getColor(R.color.colorPrimary)
                val colorNormal = getColor(R.color.green400)

                colors.put(Calendar.SATURDAY, colorWeekend)
                colors.put(Calendar.SUNDAY, colorWeekend)
                colors.put(Calendar.MONDAY, colorWeekend)
                colors.put(Calendar.TUESDAY, colorWeekend)
                colors.put(Calendar.WEDNESDAY, colorWeekend)
                colors.put(Calendar.THURSDAY, colorWeekend)
                colors.put(Calendar.FRIDAY, colorWeekend)
                return colors
            }

        override val gotoViewBackgroundColor: Int
            get() = getColor(R.color.colorPrimary)

        override val selectionBarBackgroundColor: Int
            get() = getColor(R.color.colorPrimary)

        override val actionBarPositiveTextColor: Int
            get() = getColor(R.color.colorPrimary)

        override val actionBarNegativeTextColor: Int
            get() = getColor(R.color.black)
    }
}
