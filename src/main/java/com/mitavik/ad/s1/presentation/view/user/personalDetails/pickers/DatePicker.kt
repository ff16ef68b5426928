/*
 * Shows a date dialog that opens on the current date and publishes the picked date to two view
 * models. The Calendar c is created in onCreateDialog and reused by onDateSet, so onDateSet
 * depends on the dialog having been built first. Each picked date is posted to the dobResult of
 * both the personal-details view model and the user view model.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.user.personalDetails.EnterPersonalDatailsViewModel
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import java.util.Calendar
import org.koin.android.ext.android.inject

class DatePicker : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private val vm: EnterPersonalDatailsViewModel by inject()
    private val vmUser: UserViewModel by inject()

    lateinit var c: Calendar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        // Without an attached activity, the dialog falls back to the default one from
        // DialogFragment.
        val datePickerDialog = DatePickerDialog(
            activity ?: return super.onCreateDialog(savedInstanceState),
            AlertDialog.THEME_HOLO_LIGHT,
            this, year, month, day
        )
        datePickerDialog.setTitle(R.string.dialog_birthdate_title)
        return datePickerDialog
    }

    override fun onDateSet(view: android.widget.DatePicker, year: Int, month: Int, day: Int) {
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, day)
        // Only year, month and day were overwritten, so the time of day is still the one from when
        // the dialog opened. postValue delivers the value on the main thread.
        selectedDateLive.postValue(c.time)
        userSelectedDateLive.postValue(c.time)
    }

    internal val selectedDateLive by lazy {
        vm.dobResult
    }
    internal val userSelectedDateLive by lazy {
        vmUser.dobResult
    }
}
