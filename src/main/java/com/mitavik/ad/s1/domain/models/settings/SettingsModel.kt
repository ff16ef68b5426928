/*
 * Groups appointment, page and support chat settings into one Serializable settings object.
 */
package com.mitavik.ad.s1.domain.models.settings

import java.io.Serializable

data class SettingsModel(
    val appointments: AppointmentSettings,
    val pages: PagesSettings,
    val supportChatConfig: SupportChatConfig
) : Serializable
