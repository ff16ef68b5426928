/*
 * Appointment settings for urgent bookings and calls; numeric fields default to -1, and the urgent
 * window defaults to 16:00–23:00.
 */
package com.mitavik.ad.s1.domain.models.settings

data class AppointmentSettings(
    val urgent_total_cost_value: Float = -1f,
    val urgent_duration_in_minutes: Int = -1,
    val urgent_total_cost_currency:String = "KWD",
    val hours_for_calls_after_finish:Int = -1,
    var urgent_start_time:String = "16:00",
    var urgent_end_time:String = "23:00",
    var urgentMsgEnglish:String = "",
    var urgentMsgArabic:String = "",
)
