/*
 * Holds small app-wide helpers. Feature switches are read from boolean resources, so their values
 * depend on the packaged resource set. The date helpers share a "day.month.year" text format:
 * formatDate produces it from ISO "yyyy-MM-dd" input, and checkAge parses it. The remaining
 * helpers build a discard-order confirmation dialog that logs analytics and navigates back, bold a
 * leading span of text, and report a view's on-screen rectangle.
 */
package com.mitavik.ad.s1.util

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.View
import androidx.navigation.NavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mitavik.ad.s1.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Each flag function returns the matching bool resource as it is, with no caching, so every call
 * reads the resources again.
 */
fun isFullApp(context: Application): Boolean {
    return context.resources.getBoolean(R.bool.fullAppFunctionality)
}

fun isPartApp(context: Application): Boolean {
    return context.resources.getBoolean(R.bool.partAppFunctionality)
}

fun isUrgetFlow(context: Application): Boolean {
    return context.resources.getBoolean(R.bool.isUrgetFlowEnabled)
}

fun hasPayments(context: Application): Boolean {
    return context.resources.getBoolean(R.bool.hasPayments)
}

fun hasCombinedPath(context: Application): Boolean {
    return context.resources.getBoolean(R.bool.hasCombinedPath)
}

fun hasMultiCountries(context: Application): Boolean {
    return context.resources.getBoolean(R.bool.hasMultiCountries)
}

fun hasFacebookEvents(context: Context): Boolean{
    return context.resources.getBoolean(R.bool.hasFacebookEvents)
}
/**
 * Check Age is legal or not
 * @param birthDate birth date as day.month.year
 * @param patientsAgeLimit allowed age
 *
 * @return Boolean, True if the age reaches the limit
 */
fun checkAge(birthDate: String,patientsAgeLimit:Int): Boolean {
    // The input must have at least three dot-separated numeric parts; fewer parts or non-numeric
    // text throw instead of returning false.
    val ageArr: List<String> = birthDate.split(".")
    val birthCalendar: Calendar = Calendar.getInstance()
    val day = Integer.parseInt(ageArr[0])
    birthCalendar[Calendar.DAY_OF_MONTH] = day
    val month = Integer.parseInt(ageArr[1])
    birthCalendar[Calendar.MONTH] = month - 1 // Month count from 0
    val year = Integer.parseInt(ageArr[2])
    birthCalendar[Calendar.YEAR] = year
    val today: Calendar = Calendar.getInstance()
    // Age starts as the difference in years and is lowered by one while this year's birthday is
    // still ahead. For example, a year difference of 18 with the birth month later than today's
    // month gives 17, so a limit of 18 fails.
    var age: Int = today[Calendar.YEAR] - year
    if (today[Calendar.MONTH] < month - 1) {
        age--
    } else if (today[Calendar.MONTH] == month - 1 && today[Calendar.DAY_OF_MONTH] < day) {
        age--
    }
    // An age exactly equal to the limit passes.
    return age >= patientsAgeLimit
}

/**
 * Converts ISO "yyyy-MM-dd" text into the day.month.year form that checkAge reads, without zero
 * padding, so month 03 and day 07 come out as "7.3".
 */
fun formatDate(birthDate: String?): String? {
    if (birthDate == null) {
        return null
    }
    val sdf =
        SimpleDateFormat("yyyy-MM-dd", Locale.US)
    return try {
        val selectedDate: Calendar = Calendar.getInstance()
        // Unparseable text throws a ParseException, which the catch below turns into null, the
        // same result as a null input.
        selectedDate.time = sdf.parse(birthDate) ?: return null
        (selectedDate[Calendar.DAY_OF_MONTH]).toString() + "."
            .toString() + (selectedDate[Calendar.MONTH] + 1) + "." + selectedDate[Calendar.YEAR]

    } catch (e: Exception) {
        null
    }
}

/**
 * Handle Back event
 * @param context screen context
 */
fun handleBackPressed(context: Context, findNavController: NavController) {
    // The dialog cannot be cancelled by back or by an outside touch, so the user must answer.
    // "Yes" logs the discard event and pops the stack back to stigmatizedLandingFragment, keeping
    // that destination. "No" only closes the dialog.
    val dialog = MaterialAlertDialogBuilder(
        ContextThemeWrapper(
            context,
            R.style.AlertDialog
        )
    )
        .setTitle(context.resources.getString(R.string.do_you_want_to_discard))
        .setCancelable(false)
        .setPositiveButton(
            R.string.yes
        ) { _, _ ->
            logGoogleAnalytics("When user discard the current order", "SIH_discardOrder")
            logBrazeAnalytics("When user discard the current order", "SIH_discardOrder")
            findNavController.popBackStack(R.id.stigmatizedLandingFragment, false)
        }
        .setNegativeButton(R.string.no) { _, _ -> }.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}


/**
 * Highlight String: bolds the leading part of completeText as long as searchText
 */
fun highlightTextString(completeText: String, searchText: String): SpannableStringBuilder {
    val ss = SpannableStringBuilder(
        completeText
    )
    // The bold span covers indices 0 until searchText.length whether or not the text matches; a
    // searchText longer than completeText makes setSpan throw.
    ss.setSpan(StyleSpan(Typeface.BOLD), 0, searchText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return ss
}

/**
 * Get a view's bounding rectangle representation
 */
fun locateView(v: View?): Rect? {
    // Returns screen coordinates, with right and bottom derived as left plus width and top plus
    // height; a view with no size yet gives a zero-area rect.
    val loc_int = IntArray(2)
    if (v == null) return null
    try {
        v.getLocationOnScreen(loc_int)
    } catch (npe: NullPointerException) {
        return null
    }
    val location = Rect()
    location.left = loc_int[0]
    location.top = loc_int[1]
    location.bottom = location.top + v.height
    location.right = location.left + v.width
    return location
}
