/*
 * Pairs optional display text with status strings and a selection flag, empty and unselected by
 * default.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

data class StatusOrderModel(
    var displayText: String? = null,
    var statuses: ArrayList<String> = arrayListOf(),
    var isSelected: Boolean = false
)
