/*
 * Profile list row that shows a title and an address, with a hint when the address is empty, and
 * runs onClick when tapped.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitavik.ad.s1.R

class Address(
    val titleLabel: String,
    val address: String,
    val hint: String,
    val onClick: () -> Unit
) : Item() {
    override val layoutRes = R.layout.item_two_lines_profile_item

    override fun render(view: View) {
        with(view) {
            setOnClickListener {
                onClick()
            }
            findViewById<TextView>(R.id.title).text = titleLabel
            findViewById<TextView>(R.id.sub_title).text = address
            findViewById<TextView>(R.id.sub_title).hint = hint
            // The two-line layout is shared, so each render shows the subtitle and open icon and
            // hides the picked-value field.
            findViewById<TextView>(R.id.sub_title).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.open).visibility = View.VISIBLE
            findViewById<TextView>(R.id.picked_value).visibility = View.GONE
        }
    }
}
