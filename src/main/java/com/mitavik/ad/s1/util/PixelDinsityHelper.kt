/*
 * Converts dp and sp values to pixels. The getPixels functions use the given context's display
 * metrics and truncate the result. The dp and sp extensions read the system resources instead.
 */
package com.mitavik.ad.s1.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

fun getPixels(context: Context, valueInDp: Int): Int {
    val r: Resources = context.resources
    // applyDimension scales by density and toInt truncates, so 10 dp at density 2.75 gives 27.5
    // and returns 27.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        valueInDp.toFloat(),
        r.displayMetrics
    ).toInt()
}
fun getPixels(context: Context, valueInDp: Float): Int {
    val r: Resources = context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        valueInDp,
        r.displayMetrics
    ).toInt()
}

/**
 * The sp unit also applies the user's font scale, so the result can differ from the dp conversion
 * of the same number.
 */
fun getPixelsSp(context: Context, valueInSp: Int): Int {
    val r = context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        valueInSp.toFloat(),
        r.displayMetrics
    ).toInt()
}


fun getPixelsSp(context: Context, valueInSp: Float): Int {
    val r = context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        valueInSp,
        r.displayMetrics
    ).toInt()
}
/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 10 at density 2.75 gives 28, where
 * getPixels would give 27.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Returns the unrounded Float, unlike the other helpers.
 */
val Int.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics)
