/*
 * Sends one Google Analytics event hit through MitavikApplication.sTracker, and the !! throws if
 * that tracker is null.
 */
package com.mitavik.ad.s1.util

import com.google.android.gms.analytics.HitBuilders
import com.mitavik.ad.s1.MitavikApplication

 /**
  * The category is action plus "_staging" in every build, and event becomes the hit's action.
  */
 fun logGoogleAnalytics(action: String, event: String) {
    MitavikApplication.sTracker!!.send(
        HitBuilders.EventBuilder()
            .setCategory(action + GoogleEventParams.STAGING_ENV)
            .setAction(event)
            .build()
    )
}
