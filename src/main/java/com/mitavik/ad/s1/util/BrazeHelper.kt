/*
 * Writes the event name to the error-level log, tagged BrazeEventParams.
 */
package com.mitavik.ad.s1.util

import android.util.Log

fun logBrazeAnalytics(action: String, event: String) {
    Log.e(BrazeEventParams::class.simpleName, "logBrazeAnalytics: $event")
}
