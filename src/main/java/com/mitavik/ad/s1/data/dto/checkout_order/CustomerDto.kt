/*
 * Gson-mapped customer payload carrying only an optional string id.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

data class CustomerDto(
    @SerializedName("id")
    var id: String? = null
)
