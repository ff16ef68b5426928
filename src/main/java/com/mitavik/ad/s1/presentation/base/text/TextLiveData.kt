/*
 * Carries a title resource id, editable text and submit callback, plus inherited request state,
 * for the input dialog.
 */
package com.mitavik.ad.s1.presentation.base.text

import com.mitavik.ad.s1.presentation.base.picker.ServerRequestLiveData

class TextLiveData(
    val title: Int,
    var text: String,
    val proceedValue: (string: String, textLiveData: ServerRequestLiveData) -> Unit,
) : ServerRequestLiveData() {
}
