/*
 * Represents a bookable slot whose start and end arrive as server date-time strings. getDate turns
 * these into Date values and falls back to the current time when they can't be parsed. duration
 * and textLine derive minutes and a display range from those values.
 */
package com.mitavik.ad.s1.data.dto.doctor.schedule

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.util.lang.LangHelper

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class TimeSlotDto(
    val id: Int?,
    @SerializedName("start_time")
    val startDateTime: String,
    @SerializedName("end_time")
    val endDateTime: String,
) : Serializable {

    private fun toTime(serverDateTime: String, context: Context): String {
        // The formatter's zone is left unset, so times show in the device's default zone; for
        // example, 10:00 UTC displays as 13:00 at UTC+3.
        return SimpleDateFormat(DISPLAY_FORMAT, LangHelper.getDateFormatLocale(context)).format(getDate(serverDateTime))
    }

    val duration: Int
        get() {
            val start = getDate(startDateTime)
            // The millisecond difference is truncated to whole minutes: 10:00 to 10:45 gives 45,
            // and an end before the start gives a negative value.
            return ((getDate(endDateTime).time - start.time) / 1000 / 60).toInt()
        }

    fun textLine(context: Context): String = toTime(startDateTime, context) + " - " + toTime(endDateTime, context)

    companion object {
        private const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private const val SERVER_FORMAT_SHORT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        const val DISPLAY_FORMAT = "HH:mm"

        fun getDate(serverDateTime: String?): Date {
            if (serverDateTime == null) {
                return Date()
            }
            return try {
                // The quoted 'Z' is matched as a literal, so the zone is set to UTC
                // explicitly rather than the device's default zone.
                SimpleDateFormat(SERVER_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(serverDateTime) ?: Date()
            } catch (e: ParseException) {
                try {
                    // Drop the last ':' (e.g. in a "+03:00" offset) so the zone parses as "Z"
                    val index = serverDateTime.lastIndexOf(':', serverDateTime.length - 1)
                    // For example, "...00.000+03:00" becomes "...00.000+0300", which the Z pattern
                    // reads as an offset.
                    SimpleDateFormat(SERVER_FORMAT_SHORT).parse(serverDateTime.removeRange(index, index + 1))
                } catch (e: ParseException) {
                    // If both formats fail, the current time becomes the result.
                    Date()
                }
            }
        }
    }
}
