/*
 * Callback for a tapped bottom-sheet option; index is null when the caller omits it.
 */
package com.mitavik.ad.s1.presentation.view.common

interface BottomSheetListener {
    fun onOptionClick(text: String?, index: Int? = null)
}
