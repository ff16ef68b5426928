/*
 * Languages the app offers, each with locale parts, a server code, a title resource and a
 * right-to-left flag.
 */
package com.mitavik.ad.s1.util.lang

import com.mitavik.ad.s1.R
import java.util.Locale

enum class Lang(val key: String, val country: String, val serverKey: String, val titleId: Int, val isRtl: Boolean) {
    ENGLISH("en", "US", "en", R.string.lang_en, false),
    ARABIC("ar", "KW", "ar", R.string.lang_ar, true)
    ;

    val locale: Locale
        get() = Locale(key, country)
}
