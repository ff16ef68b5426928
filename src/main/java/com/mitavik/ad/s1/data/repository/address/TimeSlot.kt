package com.mitavik.ad.s1.data.repository.address

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Represents a single time slot for delivery.
 *
 * @property slotStartTime The start time of the slot in "yyyy-MM-dd'T'HH:mm" format.
 * @property slotEndTime The end time of the slot in "yyyy-MM-dd'T'HH:mm" format.
 * @property isSelected Indicates whether this time slot is currently selected by the user.
 */
data class TimeSlot(
    val slotStartTime: String,
    val slotEndTime: String,
    var isSelected: Boolean = false
) {
    companion object {
        private val serverDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        private val uiTimeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

    }

    /**
     * For example, start "…T09:00" and end "…T11:00" give "09:00 - 11:00".
     */
    fun textLine() = "${getTime(slotStartTime)} - ${getTime(slotEndTime)}"

    private fun getTime(serverDateTime: String): String {
        // A string that cannot be parsed falls back to the current time, so the line shows the
        // present clock time instead of failing.
        val date = try {
            serverDateFormat.parse(serverDateTime)
        } catch (e: Exception) {
            Date()
        }
        return uiTimeFormat.format(date)

    }
}
