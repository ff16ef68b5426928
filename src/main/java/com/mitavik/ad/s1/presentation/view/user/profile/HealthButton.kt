/*
 * Open profile list row with a title, an optional value and an optional dot icon, which runs
 * onClick when tapped. Subclasses may swap layoutRes but reuse render, so any layout they supply
 * needs the value and title ids.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone

open class HealthButton(
    val titleLabel: String,
    val value: String? = null,
    val isDot : Boolean = false,
    val onClick: () -> Unit
) : Item() {
    override val layoutRes = R.layout.item_health_button

    override fun render(view: View) {
        with(view) {
            // The safe call lets a layout without an iconDot view render without failing.
            findViewById<ImageView>(R.id.iconDot)?.visibility = if(isDot){
                View.VISIBLE
            }else View.GONE

            findViewById<TextView>(R.id.value).text = value
            findViewById<TextView>(R.id.value).shouldMakeGone(value.isNullOrBlank())
            findViewById<TextView>(R.id.title).text = titleLabel
            setOnClickListener {
                // An IllegalArgumentException from the click handler is logged, not rethrown
                try {
                    onClick()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
