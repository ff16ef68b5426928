// Stand-in for PrimeDatePicker's view helpers (com.aminography.primedatepicker.utils), which no
// registry serves.
package com.aminography.primedatepicker.utils

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}
