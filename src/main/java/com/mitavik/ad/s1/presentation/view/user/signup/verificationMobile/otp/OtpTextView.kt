/*
 * Lays a transparent EditText underneath a row of six digit boxes. Each change to the field's
 * text, whether typed or set through setOTP, goes through one watcher into onOtpChanged. That
 * method redraws every box from the text and notifies the listener. The field's length filter and
 * setOTP's trimming keep the text at six characters or fewer.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.otp

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.mitavik.ad.s1.util.getDp

/**
 * Entry of the code sent by SMS: one box per digit, over a hidden numeric field that takes the
 * keys (tapping the boxes focuses it). The code can also be set from outside (setOTP), as the SMS
 * retriever does.
 */
class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /** The codes are six digits, as OTPBrodcastReceiver reads them from the SMS. */
        const val OTP_LENGTH = 6
        /**
         * Box side and the gap between neighbouring boxes, both converted to pixels with getDp.
         */
        private const val BOX_SIZE_DP = 44
        private const val BOX_SPACING_DP = 8
    }

    private var otpListener: OTPListener? = null

    /**
     * One box per digit position; the boxes only display text and never take input themselves.
     */
    private val boxes = List(OTP_LENGTH) {
        TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                // coerceAtLeast(1) keeps the border at least one pixel wide whatever getDp(1)
                // returns.
                setStroke(getDp(1).coerceAtLeast(1), Color.GRAY)
                cornerRadius = getDp(6).toFloat()
            }
        }
    }

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Caps the text at six characters, for typing and for setText alike.
        filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
        isCursorVisible = false
        isLongClickable = false
        background = null
        // Invisible but still focusable and touchable; it fills the whole view so it lies under
        // the boxes.
        alpha = 0f
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    init {
        // Added before the row, so the row draws on top; the boxes are not clickable, so touches
        // fall through to the field beneath.
        addView(input)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER)
        }
        boxes.forEach { box ->
            row.addView(box, LinearLayout.LayoutParams(getDp(BOX_SIZE_DP), getDp(BOX_SIZE_DP)).apply {
                // Half the gap on each side: 8 dp gives 4 dp per side, so neighbours sit 8 dp
                // apart and the outer edges get 4 dp.
                val margin = getDp(BOX_SPACING_DP) / 2
                setMargins(margin, 0, margin, 0)
            })
        }
        addView(row)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onOtpChanged(s?.toString().orEmpty())
        })
    }

    fun setOtpListener(otpListener: OTPListener) {
        this.otpListener = otpListener
    }

    /**
     * Puts this code in the boxes, as if typed; a full code is reported as complete. Non-digits
     * are dropped and digits past the code length cut off.
     */
    fun setOTP(otp: String) {
        val digits = otp.filter { it.isDigit() }.take(OTP_LENGTH)
        input.setText(digits)
        // Places the cursor after the last digit, so further typing appends and a delete removes
        // the last digit.
        input.setSelection(digits.length)
    }

    private fun onOtpChanged(otp: String) {
        // Every box is rewritten each time: for "123" the boxes read 1, 2, 3 and the last three
        // are cleared.
        boxes.forEachIndexed { index, box -> box.text = otp.getOrNull(index)?.toString() ?: "" }
        otpListener?.onInteractionListener()
        // Fires on every change that reaches six digits, so deleting one digit and retyping it
        // reports the code as complete again.
        if (otp.length == OTP_LENGTH) {
            otpListener?.onOTPComplete(otp)
        }
    }
}
