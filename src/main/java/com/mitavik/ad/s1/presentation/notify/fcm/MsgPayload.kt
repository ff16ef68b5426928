package com.mitavik.ad.s1.presentation.notify.fcm

import com.google.gson.annotations.SerializedName

/**
 * The JSON carried in a push's "message" entry; only its title is read.
 */
data class MsgPayload(
    @SerializedName("title") val title: String?
)
