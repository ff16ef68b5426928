/*
 * A read-only profile row that shows a description, with a picked value in place of the open
 * arrow.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitavik.ad.s1.R

class PickedValue(val desc: String, val picked: String) : Item() {
    override val layoutRes: Int = R.layout.item_two_lines_profile_item

    override fun render(view: View) {
        // The empty listener overwrites any navigation or callback that a previous item left on a
        // recycled row of the shared layout.
        view.setOnClickListener {

        }
        view.findViewById<TextView>(R.id.title).text = desc
        view.findViewById<TextView>(R.id.sub_title).visibility = View.GONE
        view.findViewById<ImageView>(R.id.open).visibility = View.GONE
        view.findViewById<TextView>(R.id.picked_value).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.picked_value).text = picked
    }

}
