/*
 * A section header row that only sets its label; it uses item_title, a layout no other shown item
 * uses.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import android.widget.TextView
import com.mitavik.ad.s1.R

class Title(val titleLabel: String) : Item() {

    override val layoutRes: Int = R.layout.item_title

    override fun render(view: View) {
        view.findViewById<TextView>(R.id.title).text = titleLabel
    }

}
