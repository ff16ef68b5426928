/*
 * Holds support chat provider settings as optional strings mapped from snake_case JSON keys.
 */
package com.mitavik.ad.s1.data.dto.settings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each field stays null when its key is absent from the response.
 */
data class SupportChatConfig(
    @SerializedName("app_id")
    val appId: String?,
    @SerializedName("domain")
    val domain: String?,
    @SerializedName("api_key")
    val apiKey: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("provider_name")
    val providerName: String?
): Serializable
