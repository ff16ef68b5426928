/*
 * Holds one time range received as text under start_time and end_time, and parses both ends
 * through the companion getDate, which the instance methods use to build an "HH:mm - HH:mm" label
 * in the context's date-format locale and a length in whole minutes.
 */
package com.mitavik.ad.s1.domain.models.doctor

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.util.lang.LangHelper
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class TimeSlot(
    val id: Int?,
    @SerializedName("start_time")
    val startDateTime: String,
    @SerializedName("end_time")
    val endDateTime: String
) : Serializable {
    companion object {
        const val DISPLAY_FORMAT = "HH:mm"
        fun getDate(serverDateTime: String?): Date {
            // Missing text, like text that neither pattern can parse, yields the current time
            // instead of an exception.
            if (serverDateTime == null) return Date()
            return try {
                val formatter =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                // The quoted 'Z' is only a literal, so setting UTC here makes the text be read as
                // UTC.
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                formatter.parse(serverDateTime) ?: Date()
            }
            catch (e: ParseException){
                try {
                    // fallback for a zone offset written with a colon: drop the last ':' and parse with Z
                    val indexOfSecondSemicolon = serverDateTime.indexOfLast { it == ':' }
                    val dateWithoutSemicolon = serverDateTime.removeRange(indexOfSecondSemicolon..indexOfSecondSemicolon)
                    // Here Z reads a numeric offset, so text ending 10:00:00.000+03:00 becomes
                    // +0300 before parsing.
                    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    return formatter.parse(dateWithoutSemicolon)
                }
                catch (e: ParseException){
                    return Date()
                }

            }
        }
    }

    fun textLine(context: Context) = "${toTime(startDateTime, context)} - ${toTime(endDateTime, context)}"


    private fun toTime(serverDateTime: String, context: Context): String {
        val formatter = SimpleDateFormat(DISPLAY_FORMAT, LangHelper.getDateFormatLocale(context))
        return formatter.format(getDate(serverDateTime))
    }

    fun getDuration(): Int {
        val start = getDate(startDateTime)
        val end = getDate(endDateTime)
        val duration = end.time- start.time
        // Truncates to whole minutes: 09:00 to 09:45 is 2,700,000 ms, so 45.
        return (duration/1000/60).toInt()
    }
}
