/*
 * Two-state marker for whether a profile button is selected.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

enum class ButtonState {
    Selected, Unselected
}
