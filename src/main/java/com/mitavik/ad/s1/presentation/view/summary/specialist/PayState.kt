/*
 * Button states that bindState maps to colours, background and opacity.
 */
package com.mitavik.ad.s1.presentation.view.summary.specialist

enum class PayState {
    Disable,
    Selected,
    Unselected
}
