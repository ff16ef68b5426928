/*
 * Groups the self and actions links of a response, each defaulting to an empty object instead of
 * null.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

data class LinksDto(
    @SerializedName("self") var self: SelfDto? = SelfDto(),
    @SerializedName("actions") var actions: ActionsDto? = ActionsDto()
)
