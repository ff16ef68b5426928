/*
 * String helpers for display text: capitalising each word, and turning part of a spannable text
 * into a styled link.
 */
package com.mitavik.ad.s1.extensions

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Each word starts with a capital letter and goes on in lower case; null gives an empty text.
 */
fun String?.capitalizeWords(): String =
    this.orEmpty().split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }

/**
 * Makes the first occurrence of text clickable, in the given colour and size (sp).
 */
fun SpannableString.withClickableSpan(
    activity: Activity,
    text: String,
    textSizeSp: Int,
    color: Int,
    onClick: () -> Unit
): SpannableString {
    val start = indexOf(text)
    // A text that is not found returns the string as it is, instead of calling setSpan with a
    // negative start.
    if (start < 0) return this
    // Converts sp to pixels with the user's font scale. For example, 14 sp at scaledDensity 2.0
    // gives 28 px.
    val textSize = textSizeSp * activity.resources.displayMetrics.scaledDensity
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            // Changes the text size for the spanned range only.
            ds.textSize = textSize
            ds.isUnderlineText = false
        }
    }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Returns the same changed instance, so calls can be chained.
    return this
}
