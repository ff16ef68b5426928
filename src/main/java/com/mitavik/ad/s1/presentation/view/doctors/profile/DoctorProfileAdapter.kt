package com.mitavik.ad.s1.presentation.view.doctors.profile

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.util.openUrl

private fun ImageView.openUrlOrGone(url: String?, context: Context) {
    shouldMakeGone(url.isNullOrBlank())
    url?.let { setOnClickListener { openUrl(url, context) } }
}

/**
 * Text is set even when blank, so stale text never stays behind a hidden view.
 */
private fun TextView.setTextOrGone(text: String?) {
    setText(text)
    shouldMakeGone(text.isNullOrBlank())
}
