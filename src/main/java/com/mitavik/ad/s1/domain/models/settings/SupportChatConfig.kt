/*
 * Holds nullable app id, domain, API key, phone number and provider name for support chat.
 */
package com.mitavik.ad.s1.domain.models.settings

import java.io.Serializable

data class SupportChatConfig(
    val appId:String?,
    val domain:String?,
    val apiKey:String?,
    val phoneNumber:String?,
    val providerName:String?
):Serializable
