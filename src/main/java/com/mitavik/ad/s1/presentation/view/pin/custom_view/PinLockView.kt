/*
 * Lays out twelve TextView keys in a three-column GridLayout and keeps the typed digits in pin,
 * the single source of truth. Each key press changes pin, then updates the attached IndicatorDots,
 * then notifies the listener, so the dots already match when a callback runs. attachIndicatorDots
 * and setPinLength may be called in either order, because each one brings the dots in line with
 * the current length and digit count.
 */
package com.mitavik.ad.s1.presentation.view.pin.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.util.getDp

/**
 * A numeric keypad for typing a PIN: digits 1-9 and 0, and a delete key. Once the PIN length is
 * typed, the listener gets onComplete; typing stops until resetPinLockView clears the PIN.
 */
class PinLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridLayout(context, attrs) {

    companion object {
        private const val DEFAULT_PIN_LENGTH = 4
        private const val DELETE = "\u232B"
        private const val KEY_HEIGHT_DP = 64
    }

    /**
     * Always between 0 and pinLength characters long, since onDigit stops at pinLength and
     * setPinLength clears it.
     */
    private var pin = ""
    private var pinLength = DEFAULT_PIN_LENGTH
    private var pinLockListener: PinLockListener? = null
    private var indicatorDots: IndicatorDots? = null

    init {
        columnCount = 3
        // Fills four rows, 1-3, 4-6 and 7-9, then a blank cell, 0 and delete; the blank key keeps
        // 0 in the middle column.
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE)
        keys.forEach { key -> addView(newKey(key)) }
    }

    fun attachIndicatorDots(indicatorDots: IndicatorDots) {
        this.indicatorDots = indicatorDots
        // Brings the dots up to date with the current length and digit count, so attaching after
        // typing still shows the right state.
        indicatorDots.setPinLength(pinLength)
        indicatorDots.updateDot(pin.length)
    }

    fun setPinLockListener(pinLockListener: PinLockListener) {
        this.pinLockListener = pinLockListener
    }

    fun setPinLength(pinLength: Int) {
        this.pinLength = pinLength
        indicatorDots?.setPinLength(pinLength)
        // Changing the length discards the typed digits, and no listener callback is made.
        resetPinLockView()
    }

    /**
     * Clears the typed digits.
     */
    fun resetPinLockView() {
        // Calls no listener method, unlike deleting the last digit, which calls onEmpty.
        pin = ""
        indicatorDots?.updateDot(0)
    }

    private fun onDigit(digit: String) {
        // Once the PIN is full, further digits are ignored until a delete or resetPinLockView
        // shortens it.
        if (pin.length >= pinLength) return
        pin += digit
        indicatorDots?.updateDot(pin.length)
        // Fires for every digit, the last one included; with length 4 the fourth digit gives
        // onPinChange(4, pin) and then onComplete(pin).
        pinLockListener?.onPinChange(pin.length, pin)
        if (pin.length == pinLength) {
            pinLockListener?.onComplete(pin)
        }
    }

    private fun onDelete() {
        if (pin.isEmpty()) return
        pin = pin.dropLast(1)
        indicatorDots?.updateDot(pin.length)
        // Deleting the last digit calls onEmpty instead of onPinChange(0, "").
        if (pin.isEmpty()) {
            pinLockListener?.onEmpty()
        } else {
            pinLockListener?.onPinChange(pin.length, pin)
        }
    }

    private fun newKey(key: String) = TextView(context).apply {
        text = key
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
        // Zero width with a weight of 1 in both specs makes the three columns share the grid's
        // width evenly; the height is fixed.
        layoutParams = LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f)).apply {
            width = 0
            height = getDp(KEY_HEIGHT_DP)
        }
        when (key) {
            "" -> visibility = View.INVISIBLE
            DELETE -> {
                contentDescription = context.getString(R.string.pin_key_delete)
                setOnClickListener { onDelete() }
            }
            else -> setOnClickListener { onDigit(key) }
        }
    }
}
