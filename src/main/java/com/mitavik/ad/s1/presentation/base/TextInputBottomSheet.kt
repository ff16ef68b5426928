/*
 * A base Material bottom sheet whose only behaviour is inflating bottom_sheet_text_input. Field
 * handling, the error line and the action come from subclasses.
 */
package com.mitavik.ad.s1.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R

/**
 * Bottom sheet with a title, one text field, an error line and an action button; subclasses set
 * the texts and what the action does.
 */
open class TextInputBottomSheet : BottomSheetDialogFragment() {

    /**
     * Not attached here, because the dialog fragment adds the returned view to its sheet itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_text_input, container, false)
}
