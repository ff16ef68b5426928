// Stand-in for PrimeDatePicker (com.aminography.primedatepicker.picker), which no registry serves:
// a dialog that lets the user pick one day between the optional bounds and hands the picked day to
// the single-day callback as a CivilCalendar.
package com.aminography.primedatepicker.picker

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primedatepicker.picker.callback.SingleDayPickCallback
import com.aminography.primedatepicker.picker.theme.LightThemeFactory
import java.text.DateFormat
import java.util.Calendar

class PrimeDatePicker : DialogFragment() {

    private var callback: SingleDayPickCallback? = null
    private var theme: LightThemeFactory = LightThemeFactory()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val args = requireArguments()
        theme.context = context

        val minDate = args.getLong(KEY_MIN, NO_DATE)
        val maxDate = args.getLong(KEY_MAX, NO_DATE)
        var initial = args.getLong(KEY_INITIAL)
        if (minDate != NO_DATE && initial < minDate) initial = minDate
        if (maxDate != NO_DATE && initial > maxDate) initial = maxDate
        val picked = Calendar.getInstance().apply { timeInMillis = initial }

        val selectionBar = TextView(context).apply {
            setBackgroundColor(theme.selectionBarBackgroundColor)
            setTextColor(theme.selectionBarSingleDayItemTopLabelTextColor)
            textSize = 20f
            gravity = Gravity.CENTER
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        fun showPicked() {
            selectionBar.text = DateFormat.getDateInstance(DateFormat.FULL).format(picked.time)
        }
        showPicked()

        val datePicker = DatePicker(context).apply {
            // Bounds are set before the initial day so the picker never shows a day outside them.
            if (minDate != NO_DATE) this.minDate = minDate
            if (maxDate != NO_DATE) this.maxDate = maxDate
            firstDayOfWeek = args.getInt(KEY_FIRST_DAY, Calendar.SUNDAY)
            init(
                picked.get(Calendar.YEAR),
                picked.get(Calendar.MONTH),
                picked.get(Calendar.DAY_OF_MONTH)
            ) { _, year, month, day ->
                picked.set(year, month, day)
                showPicked()
            }
        }

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(selectionBar)
            addView(datePicker)
        }

        val dialog = AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val day = CivilCalendar().apply {
                    time = Calendar.getInstance().apply {
                        timeInMillis = initial
                        set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                    }.time
                }
                // In this stub, the picked day always comes as a CivilCalendar, whatever calendar
                // type the initial date has, unlike the library, whose picker works in the
                // calendar type of the initial date it was built with.
                callback?.onSingleDayPicked(day)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(theme.actionBarPositiveTextColor)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(theme.actionBarNegativeTextColor)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // A picker rebuilt by the system has lost its callback: nothing could receive the day.
        if (callback == null) dismissAllowingStateLoss()
    }

    class Builder internal constructor(private val initialDate: PrimeCalendar) {
        private var callback: SingleDayPickCallback? = null
        private var firstDayOfWeek = Calendar.SUNDAY
        private var minDate: PrimeCalendar? = null
        private var maxDate: PrimeCalendar? = null
        private var theme: LightThemeFactory = LightThemeFactory()

        fun pickSingleDay(callback: SingleDayPickCallback): Builder = apply { this.callback = callback }

        fun firstDayOfWeek(firstDayOfWeek: Int): Builder = apply { this.firstDayOfWeek = firstDayOfWeek }

        fun minPossibleDate(minDate: PrimeCalendar): Builder = apply { this.minDate = minDate }

        fun maxPossibleDate(maxDate: PrimeCalendar): Builder = apply { this.maxDate = maxDate }

        fun applyTheme(themeFactory: LightThemeFactory): Builder = apply { theme = themeFactory }

        fun build(): PrimeDatePicker = PrimeDatePicker().also {
            it.callback = callback
            it.theme = theme
            it.arguments = Bundle().apply {
                putLong(KEY_INITIAL, initialDate.time.time)
                putLong(KEY_MIN, minDate?.time?.time ?: NO_DATE)
                putLong(KEY_MAX, maxDate?.time?.time ?: NO_DATE)
                putInt(KEY_FIRST_DAY, firstDayOfWeek)
            }
        }
    }

    companion object {
        private const val KEY_INITIAL = "initial"
        private const val KEY_MIN = "min"
        private const val KEY_MAX = "max"
        private const val KEY_FIRST_DAY = "first_day"
        private const val NO_DATE = Long.MIN_VALUE

        fun dialogWith(initialDate: PrimeCalendar): Builder = Builder(initialDate)
    }
}
