/*
 * Typed digits land in an invisible EditText beneath the cell row. A TextWatcher hands each whole
 * text to onPinChanged, which sets every cell's displayed child and fires the callbacks. The
 * keyboard is requested as soon as the view attaches to a window.
 */
package com.mitavik.ad.s1.util.pincode

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.mitavik.ad.s1.util.getDp

/**
 * PIN entry through the soft keyboard: a row of [Pin] cells, each showing whether its digit is
 * typed, over a hidden numeric field that takes the keys. Tapping the row brings the keyboard
 * back. The callback hears when the field empties, and when all digits are typed: onPinFilled,
 * then onPinEntered with the PIN.
 */
class PinCodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /** The same length as the PIN typed on the unlock screen. */
        const val PIN_LENGTH = 6
        private const val CELL_SPACING_DP = 8
    }

    private var callback: PinCodeActions? = null
    private val pins = List(PIN_LENGTH) { Pin(context) }

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // The filter caps the text at PIN_LENGTH, so a full PIN reaches the PIN_LENGTH branch of
        // onPinChanged and never goes past it.
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        isCursorVisible = false
        isLongClickable = false
        background = null
        // Transparent rather than hidden, so it still takes focus and key input.
        alpha = 0f
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    init {
        // Added first, so the row of cells draws over it.
        addView(input)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER)
        }
        pins.forEach { pin ->
            row.addView(pin, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Half the spacing goes on each side: 8 dp gives 4 dp margins, so neighbouring
                // cells sit 8 dp apart.
                val margin = getDp(CELL_SPACING_DP) / 2
                setMargins(margin, 0, margin, 0)
            })
        }
        addView(row)
        setOnClickListener { showKeyboard() }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null text counts as empty, which reports a cleared PIN.
            override fun afterTextChanged(s: Editable?) = onPinChanged(s?.toString().orEmpty())
        })
    }

    fun setCallback(callback: PinCodeActions) {
        this.callback = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showKeyboard()
    }

    private fun onPinChanged(pin: String) {
        // Cells before the text's length show child 1 and the rest show child 0. With 4 digits,
        // cells 0 to 3 show 1 and cells 4 and 5 show 0.
        pins.forEachIndexed { index, cell -> cell.displayedChild = if (index < pin.length) 1 else 0 }
        // Lengths 1 to 5 fire nothing, so deleting the sixth digit sends no callback.
        when (pin.length) {
            0 -> callback?.onPinCleared()
            PIN_LENGTH -> {
                callback?.onPinFilled()
                callback?.onPinEntered(pin)
            }
        }
    }

    private fun showKeyboard() {
        // Focus comes first, because showSoftInput serves the view that holds it.
        input.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
