/*
 * Visibility and soft-keyboard helpers for views and fragments.
 */
package com.mitavik.ad.s1.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Passing false makes the view visible again, so one call covers both directions.
 */
fun View.shouldMakeGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.shouldMakeInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view, such as before onCreateView or after
    // onDestroyView.
    view?.hideKeyboard()
}
