/*
 * Pairs a settings tile's container with its icon and switches both between a selected and an
 * unselected look. It remembers the last state applied.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mitavik.ad.s1.R

class SettingsButtonHolder(
    val view: ImageView,
    val layout: ConstraintLayout,
    val icon: Pair<Int, Int>,
    var buttonStatus: ButtonState = ButtonState.Unselected
) {

    /**
     * Selected gives the green 8 background and the icon pair's first drawable. Any other state
     * gives the grey 10 background and the second drawable.
     */
    fun bindState(buttonState: ButtonState) {
        layout.setBackgroundResource(
            if (buttonState == ButtonState.Selected) {
                R.drawable.bg_rounded_corners_8_green
            } else {
                R.drawable.bg_rounded_corners_10_grey
            }
        )
        setIcon(view, icon, buttonState == ButtonState.Selected)
        buttonStatus = buttonState
    }

    private fun setIcon(iconImage: ImageView, iconPair: Pair<Int, Int>, isSelected: Boolean) {
        iconImage.setImageResource( if (isSelected) { iconPair.first } else iconPair.second )
    }

}
