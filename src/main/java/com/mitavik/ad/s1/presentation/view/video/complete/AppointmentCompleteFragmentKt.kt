/*
 * Gives strings a Uri conversion that is used when setting intent data.
 */
package com.mitavik.ad.s1.presentation.view.video.complete

import android.net.Uri

internal fun String.asUri(): Uri = Uri.parse(this)
