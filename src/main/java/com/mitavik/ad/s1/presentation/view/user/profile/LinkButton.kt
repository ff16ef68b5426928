/*
 * A profile row with the same layout and look as Link, but a tap runs the given callback instead
 * of navigating.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitavik.ad.s1.R

class LinkButton(
    val titleLabel: String,
    val callback: () -> Unit) : Item() {

    override val layoutRes: Int = R.layout.item_two_lines_profile_item

    override fun render(view: View) {
        view.setOnClickListener {
            callback()
        }
        view.findViewById<TextView>(R.id.title).text = titleLabel
        // Every view's visibility is reset because a recycled row of this layout keeps whatever
        // the previous item set.
        view.findViewById<TextView>(R.id.sub_title).visibility = View.GONE
        view.findViewById<ImageView>(R.id.open).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.picked_value).visibility = View.GONE
    }
}
