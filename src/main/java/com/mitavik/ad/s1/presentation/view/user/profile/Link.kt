/*
 * A profile row that shows a title with an open arrow. When it has a url, a tap opens the web view
 * destination with that url.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.mitavik.ad.s1.R

class Link(
    val titleLabel: String,
    val url: String? = null) : Item() {

    override val layoutRes: Int = R.layout.item_two_lines_profile_item

    override fun render(view: View) {
        // The listener is set even without a url, so it replaces any listener left on a recycled
        // row. With a null url the tap does nothing.
        view.setOnClickListener {
            url?.let { url ->
                view.findNavController().navigate(R.id.openWebView, bundleOf("url" to url))
            }
        }
        view.findViewById<TextView>(R.id.title).text = titleLabel
        // Hides the subtitle and picked value, which another item sharing this layout may have
        // made visible.
        view.findViewById<TextView>(R.id.sub_title).visibility = View.GONE
        view.findViewById<ImageView>(R.id.open).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.picked_value).visibility = View.GONE
    }

}
