/*
 * A profile row with a toggle. Only real changes of its boolean are reported to the onChanged
 * callback.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.mitavik.ad.s1.R

class Switch(
    val desc: String,
    var isEnabled: Boolean,
    val onChanged: (Boolean) -> Unit) : Item() {

    override val layoutRes: Int = R.layout.item_profile_switch

    override fun render(view: View) {
        view.setOnClickListener {

        }
        view.findViewById<TextView>(R.id.title).text = desc
        // The old listener is cleared before isChecked is set, so a recycled row's old listener
        // does not fire here.
        view.findViewById<SwitchCompat>(R.id.switchView).setOnCheckedChangeListener(null)
        view.findViewById<SwitchCompat>(R.id.switchView).isChecked = isEnabled
        view.findViewById<SwitchCompat>(R.id.switchView).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != isEnabled) {
                isEnabled = isChecked
                onChanged(isChecked)
            }
        }
    }
}
