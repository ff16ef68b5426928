/*
 * Holds the urgent appointment cost, duration and call-window settings; property names match the
 * JSON keys directly.
 */
package com.mitavik.ad.s1.data.dto.settings

import java.io.Serializable

data class AppointmentSettingsDto(
    val urgent_total_cost_value: Float,
    val urgent_duration_in_minutes: Int,
    val urgent_total_cost_currency: String,
    val hours_for_calls_after_finish: Int
): Serializable
