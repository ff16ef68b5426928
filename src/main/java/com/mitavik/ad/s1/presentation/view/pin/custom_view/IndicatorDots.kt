/*
 * Shows the typed PIN digits as a row of oval dot Views, driven by three fields: indicatorType,
 * pinLength and filled. rebuild regenerates all children whenever the type or length changes.
 * updateDot follows each typed or deleted digit: in fixed mode it restyles the existing dots, and
 * in the other modes it recreates only the filled ones. Each dot gets its own GradientDrawable, so
 * changing one background never touches another.
 */
package com.mitavik.ad.s1.presentation.view.pin.custom_view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.mitavik.ad.s1.util.getDp

/**
 * A row of dots that shows how many digits of a PIN are typed. [PinLockView] drives it once
 * attached (attachIndicatorDots).
 */
class IndicatorDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        /** One dot per PIN digit, empty ones outlined. */
        const val TYPE_FIXED = 0
        /** Only the typed digits have a dot. */
        const val TYPE_FILL = 1
        /** Only the typed digits have a dot, which grows in. */
        const val TYPE_FILL_WITH_ANIMATION = 2

        private const val DOT_SIZE_DP = 14
        private const val DOT_SPACING_DP = 8
        private const val FILL_COLOR = Color.DKGRAY
    }

    private var indicatorType = TYPE_FIXED
    private var pinLength = 4
    /**
     * Number of typed digits; updateDot keeps it within 0..pinLength.
     */
    private var filled = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // With the defaults this builds four empty outlined dots.
        rebuild()
    }

    /**
     * Only TYPE_FIXED and TYPE_FILL_WITH_ANIMATION are tested for, so any other value behaves like
     * TYPE_FILL.
     */
    fun setIndicatorType(type: Int) {
        indicatorType = type
        rebuild()
    }

    /**
     * filled is not clamped here; PinLockView.setPinLength follows this call with a reset that
     * sets it back to 0.
     */
    internal fun setPinLength(length: Int) {
        pinLength = length
        rebuild()
    }

    /**
     * Shows that length digits are typed.
     */
    internal fun updateDot(length: Int) {
        val previous = filled
        // For example, length 6 with pinLength 4 fills 4 dots, and a negative length fills none.
        filled = length.coerceIn(0, pinLength)
        if (indicatorType == TYPE_FIXED) {
            // Relies on rebuild having made exactly pinLength children in fixed mode.
            for (i in 0 until childCount) {
                getChildAt(i).background = dot(i < filled)
            }
        } else {
            removeAllViews()
            for (i in 0 until filled) {
                val dot = newDot(true)
                addView(dot)
                // Only newly added dots grow in: going from 2 to 3 digits animates index 2 alone,
                // and deleting animates nothing.
                if (indicatorType == TYPE_FILL_WITH_ANIMATION && i >= previous) {
                    dot.scaleX = 0f
                    dot.scaleY = 0f
                    dot.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
                }
            }
        }
    }

    private fun rebuild() {
        removeAllViews()
        val count = if (indicatorType == TYPE_FIXED) pinLength else filled
        for (i in 0 until count) {
            addView(newDot(indicatorType != TYPE_FIXED || i < filled))
        }
    }

    private fun newDot(isFilled: Boolean) = View(context).apply {
        val size = getDp(DOT_SIZE_DP)
        layoutParams = LayoutParams(size, size).apply {
            // Half the spacing goes on each side, so the margins of two neighbours add up to the
            // full spacing, one pixel less if it is odd.
            val margin = getDp(DOT_SPACING_DP) / 2
            setMargins(margin, 0, margin, 0)
        }
        background = dot(isFilled)
    }

    private fun dot(isFilled: Boolean) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        // Empty dots are transparent, so only their outline shows.
        if (isFilled) setColor(FILL_COLOR) else setColor(Color.TRANSPARENT)
        // coerceAtLeast(1) keeps the outline visible if getDp(1) rounds to 0.
        setStroke(getDp(1).coerceAtLeast(1), FILL_COLOR)
    }
}
