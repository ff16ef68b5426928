/*
 * The same health row with isDot fixed to false, drawn with the vertical layout through an
 * overridden layoutRes.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import com.mitavik.ad.s1.R

class HealthButtonVertical(
    titleLabel: String,
    value: String? = null,
    onClick: () -> Unit
) : HealthButton(titleLabel,value,false, onClick) {
    override val layoutRes: Int get() {
        return R.layout.item_health_button_vertical
    }
}
