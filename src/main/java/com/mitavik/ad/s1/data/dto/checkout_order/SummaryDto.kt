/*
 * Gson-mapped label and value text pair, where either key may be absent and then stays null.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

data class SummaryDto(
    @SerializedName("label") var label: String? = null,
    @SerializedName("value_text") var valueText: String? = null
)
