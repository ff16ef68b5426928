// Stand-in for Google Analytics (play-services-analytics), which no registry serves: it hands out
// trackers for a tracker configuration resource; hits are not sent anywhere.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor(private val context: Context) {

    fun newTracker(configResId: Int): Tracker = Tracker(context.resources.getResourceEntryName(configResId))

    companion object {
        // Each call builds a new object here, whereas the library hands out one shared instance
        // per process.
        @JvmStatic
        fun getInstance(context: Context) = GoogleAnalytics(context.applicationContext)
    }
}
