/*
 * Shows a date dialog that starts on today and blocks later dates, then returns the picked date to
 * the parent through the fragment result API. One Calendar, c, is created in onCreateDialog and
 * reused by onDateSet, so the dialog must be created before a date can be set.
 */
package com.mitavik.ad.s1.presentation.view.children.pickers

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.mitavik.ad.s1.R
import java.util.Calendar

class DatePicker : DialogFragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        const val DATE_OF_BIRTH_SELECTED = "date_of_birth_selected"
        const val SELECTED_DATE = "selected_date"
    }

    /**
     * Holds the time the dialog was opened; onDateSet overwrites only year, month and day, so the
     * returned Date keeps that time of day.
     */
    lateinit var c: Calendar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR);
        val month = c.get(Calendar.MONTH);
        val day = c.get(Calendar.DAY_OF_MONTH);

        // Without an activity, the base dialog is returned instead, and it has no date listener.
        val mContext = activity ?: return super.onCreateDialog(savedInstanceState)
        return DatePickerDialog(mContext, this, year, month, day).apply {
            setTitle(R.string.dialog_birthdate_title)
            datePicker.maxDate = c.timeInMillis
        }
    }

    override fun onDateSet(view: android.widget.DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // The month is Calendar's zero-based value and is passed through unchanged; the bundle
        // holds a java.util.Date.
        setFragmentResult(DATE_OF_BIRTH_SELECTED, bundleOf(SELECTED_DATE to c.time))
    }


}
