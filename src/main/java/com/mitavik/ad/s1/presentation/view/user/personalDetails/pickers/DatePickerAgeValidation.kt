/*
 * Shows a birth-date dialog that opens on today's date but caps selection at the same day 21 years
 * back, then sends the chosen date to two injected view models. onCreateDialog must run first,
 * because it sets up the Calendar c that onDateSet later changes and reads. The picked date
 * reaches both LiveData holders through postValue.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.user.personalDetails.EnterPersonalDatailsViewModel
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import java.util.Calendar
import java.util.Date
import org.koin.android.ext.android.inject

class DatePickerAgeValidation : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private val vm: EnterPersonalDatailsViewModel by inject()
    private val vmUser: UserViewModel by inject()
    internal val selectedDateLive: MutableLiveData<Date> by lazy { vm.dobResult }
    internal val userSelectedDateLive: MutableLiveData<Date> by lazy { vmUser.dobResult }

    lateinit var c: Calendar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use current date as default
        c = Calendar.getInstance()
        val y = c.get(Calendar.YEAR)
        val m = c.get(Calendar.MONTH)
        val d = c.get(Calendar.DAY_OF_MONTH)

        // Latest selectable birth date: 21 years before today
        val maxDate = Calendar.getInstance()
        // Month and day carry over unchanged, and a lenient Calendar moves a day that the earlier
        // year lacks, such as 29 February, into the next month.
        maxDate.set(y - 21, m, d)

        return activity?.let {
            val dpd = DatePickerDialog(
                it,
                AlertDialog.THEME_HOLO_LIGHT,
                this,
                y,
                m,
                d
            )
            dpd.setTitle(R.string.dialog_birthdate_title)
            dpd.datePicker.maxDate = maxDate.timeInMillis
            dpd
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // Only the date fields change, so the posted Date keeps the time of day from when the
        // dialog opened.
        c.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        selectedDateLive.postValue(c.time)
        userSelectedDateLive.postValue(c.time)
    }
}
