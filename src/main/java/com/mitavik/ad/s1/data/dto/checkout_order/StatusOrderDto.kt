/*
 * Gson-mapped order status that pairs an optional display text with a list of status strings.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

data class StatusOrderDto(
    @SerializedName("display_text") var displayText: String? = null,
    @SerializedName("statuses") var statuses: ArrayList<String> = arrayListOf()
)
