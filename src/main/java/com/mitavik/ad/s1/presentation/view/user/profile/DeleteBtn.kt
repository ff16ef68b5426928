/*
 * Profile list row for the delete button, whose whole view forwards taps to onClick.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import com.mitavik.ad.s1.R

class DeleteBtn(
    val onClick: () -> Unit
) : Item() {
    override val layoutRes = R.layout.item_delete_btn

    override fun render(view: View) {
        with(view) {
            setOnClickListener {
                onClick()
            }
        }
    }
}
