/*
 * Message attribute flags; a missing invisible key keeps the false default.
 */
package com.mitavik.ad.s1.data.dto.chat

import com.google.gson.annotations.SerializedName

data class MessageAttrs(
    @SerializedName("invisible")
    var invisible: Boolean = false
)
