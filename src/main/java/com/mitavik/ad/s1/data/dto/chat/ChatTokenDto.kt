/*
 * JSON key access_token fills twilioChatAccessToken; personIdentity maps under its own name.
 */
package com.mitavik.ad.s1.data.dto.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChatTokenDto(
    val personIdentity: String,
    @SerializedName("access_token")
    val twilioChatAccessToken: String
) : Serializable
