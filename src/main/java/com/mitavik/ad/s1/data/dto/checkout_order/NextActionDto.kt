/*
 * Describes a follow-up action from a checkout order response, read by Gson from snake_case JSON
 * keys.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * resource_id is the only numeric field, parsed as a nullable Int; the rest stay nullable strings.
 */
data class NextActionDto(
    @SerializedName("action") var action: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("display_text") var displayText: String? = null,
    @SerializedName("activity") var activity: String? = null,
    @SerializedName("resource") var resource: String? = null,
    @SerializedName("resource_id") var resource_id: Int? = null
)
