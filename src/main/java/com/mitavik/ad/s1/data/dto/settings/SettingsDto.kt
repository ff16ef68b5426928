/*
 * Combines the appointment, page, contact, feature and support chat sections into one Serializable
 * settings object.
 */
package com.mitavik.ad.s1.data.dto.settings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The features and supportChatConfig types are non-null, yet Gson can still leave them null when
 * their keys are missing.
 */
data class SettingsDto(
    val appointments: AppointmentSettingsDto?,
    val pages: PagesSettingsDto?,
    @SerializedName("contacts")
    val contacts: Contacts?,
    @SerializedName("features")
    val features: Features,
    @SerializedName("support_chat_config")
    val supportChatConfig: SupportChatConfig
): Serializable
