/*
 * Opens the link with ACTION_VIEW; NEW_TASK lets a context that is not an Activity start it.
 */
package com.mitavik.ad.s1.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the link in the app that handles it, such as the browser.
 */
fun openUrl(url: String, context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
