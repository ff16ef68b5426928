/*
 * Serves as the base for a formatting watcher. A subclass implements onAfterTextChanged to write
 * the grouped text back into the field, and a guard flag keeps that write from formatting again.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.enteringMobile

import android.text.Editable
import android.text.TextWatcher

/**
 * Groups the typed characters: after every change the text is rebuilt with separator after each
 * groupSize characters (' ' and 4 turn "12345678" into "1234 5678") and handed to
 * onAfterTextChanged, which puts it in the field. Setting that text calls the watcher again; that
 * nested call is ignored.
 */
abstract class SeparatorTextWatcher(
    private val separator: Char,
    private val groupSize: Int
) : TextWatcher {

    /**
     * True only while afterTextChanged runs; the finally block clears it even if
     * onAfterTextChanged throws, so one failure cannot switch the watcher off for good.
     */
    private var isFormatting = false

    abstract fun onAfterTextChanged(s: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (isFormatting) return
        isFormatting = true
        try {
            // Separators are stripped first, so grouping is redone from scratch each time: typing
            // 9 after "1234 567" gives "12345679" and then "1234 5679". Empty text yields "".
            // chunked throws IllegalArgumentException unless groupSize is above zero.
            val plain = s?.toString().orEmpty().filter { it != separator }
            onAfterTextChanged(plain.chunked(groupSize).joinToString(separator.toString()))
        } finally {
            isFormatting = false
        }
    }
}
