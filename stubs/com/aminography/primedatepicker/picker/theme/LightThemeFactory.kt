// Stand-in for PrimeDatePicker's LightThemeFactory (com.aminography.primedatepicker.picker.theme),
// which no registry serves: the colours the picker dialog uses; subclasses override any of them and
// may read app colours through getColor once the dialog has handed the factory its context.
package com.aminography.primedatepicker.picker.theme

import android.content.Context
import android.graphics.Color
import android.util.SparseIntArray
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

open class LightThemeFactory {

    /** Set by the picker before it reads any colour. */
    var context: Context? = null

    protected fun getColor(@ColorRes id: Int): Int =
        ContextCompat.getColor(
            context ?: throw IllegalStateException("The theme is read before the picker has a context"),
            id
        )

    /**
     * Each default colour here is a fixed value, while the library's own factory reads its
     * defaults from its bundled colour resources through the context.
     */
    open val calendarViewPickedDayInRangeBackgroundColor: Int
        get() = Color.parseColor("#B3E5FC")

    open val calendarViewPickedDayInRangeLabelTextColor: Int
        get() = Color.BLACK

    open val calendarViewTodayLabelTextColor: Int
        get() = Color.parseColor("#0288D1")

    open val selectionBarSingleDayItemTopLabelTextColor: Int
        get() = Color.WHITE

    open val calendarViewPickedDayBackgroundColor: Int
        get() = Color.parseColor("#0288D1")

    open val calendarViewWeekLabelTextColors: SparseIntArray
        get() = SparseIntArray(7).apply {
            for (day in 1..7) put(day, Color.DKGRAY)
        }

    open val gotoViewBackgroundColor: Int
        get() = Color.parseColor("#0288D1")

    open val selectionBarBackgroundColor: Int
        get() = Color.parseColor("#0288D1")

    open val actionBarPositiveTextColor: Int
        get() = Color.parseColor("#0288D1")

    open val actionBarNegativeTextColor: Int
        get() = Color.BLACK
}
