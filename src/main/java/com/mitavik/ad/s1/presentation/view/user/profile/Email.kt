/*
 * Profile list row that shows the email, or the hint when the email is empty, and calls onClick
 * when tapped.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import android.widget.TextView
import com.mitavik.ad.s1.R

class Email(
    val email: String,
    val hint: String,
    val onClick: () -> Unit
) : Item() {
    override val layoutRes = R.layout.item_profile_email

    override fun render(view: View) {
        with(view) {
            findViewById<TextView>(R.id.email).text = email
            findViewById<TextView>(R.id.email).hint = hint
            setOnClickListener {
                onClick()
            }
        }
    }
}
