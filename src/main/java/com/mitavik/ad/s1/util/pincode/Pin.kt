/*
 * A ViewSwitcher that inflates the pin layout into itself when constructed.
 */
package com.mitavik.ad.s1.util.pincode

import android.content.Context
import android.widget.ViewSwitcher
import com.mitavik.ad.s1.R

class Pin(context: Context) : ViewSwitcher(context) {

    init {
        inflate(context, R.layout.pin, this)
    }
}
