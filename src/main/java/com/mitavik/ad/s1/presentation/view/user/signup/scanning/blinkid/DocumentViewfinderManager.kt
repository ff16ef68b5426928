/*
 * Puts the scan overlay into its prompt state once, at construction: frame, card icon and message
 * all become visible, and the message shows the scan prompt. It keeps the views but never changes
 * them afterwards.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.scanning.blinkid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.microblink.view.viewfinder.ViewfinderShapeView
import com.mitavik.ad.s1.R

/**
 * The scan overlay's prompt: shows the document frame, the card icon and the message asking the
 * user to hold the ID card inside the frame.
 */
class DocumentViewfinderManager(
    private val viewfinder: ViewfinderShapeView,
    private val cardMessage: TextView,
    private val cardIcon: ImageView
) {

    /**
     * Runs once per instance; creating a second manager simply sets the same state again.
     */
    init {
        viewfinder.visibility = View.VISIBLE
        cardIcon.visibility = View.VISIBLE
        cardMessage.visibility = View.VISIBLE
        cardMessage.setText(R.string.scan_your_id_card)
    }
}
