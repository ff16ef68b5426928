/*
 * Email check: empty strings fail before the platform email pattern is tried.
 */
package com.mitavik.ad.s1.util

import android.text.TextUtils
import android.util.Patterns

fun String.isEmailValid() =
    !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
