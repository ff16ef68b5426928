/*
 * Sealed base for profile rows, each pairing a layout resource with render.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View

sealed class Item {
    abstract fun render(view: View)
    abstract val layoutRes: Int
}
