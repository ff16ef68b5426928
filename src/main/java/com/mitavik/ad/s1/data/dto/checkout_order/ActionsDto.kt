/*
 * Optional href read from JSON; it stays null when the key is absent.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

data class ActionsDto(
    @SerializedName("href")
    var href: String? = null
)
