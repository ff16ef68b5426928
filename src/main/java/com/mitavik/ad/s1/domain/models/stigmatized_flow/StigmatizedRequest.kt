/*
 * Holds one request's id, symptom name, private raw creation date and status, and renders that
 * date as display text.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow

import android.content.Context
import com.mitavik.ad.s1.data.dto.doctor.schedule.TimeSlotDto
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.util.lang.LangHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

data class StigmatizedRequest(
    val id: Int,
    val symptomName: String,
    private val createdDate: String?,
    val status: StigmatizedRequestStatusType?
) {

    fun getBeautifulDate(context: Context): String {
        // Any failure, including a null or unparsable date hitting the !! below, yields an empty
        // string.
        return try {
            // "%$" marks where the English ordinal suffix of the day goes
            val format = SimpleDateFormat("EEEE, LLLL d%$ • hh:mm a", LangHelper.getDateFormatLocale(context))
            val dateObj = TimeSlotDto.getDate(createdDate)
            val cal = Calendar.getInstance(TimeZone.getDefault()).apply {
                time = dateObj!!
            }
            // Example: the 22nd in English gives 22 % 10 = 2, so "%$" becomes "nd"; other
            // languages just drop the marker.
            format.format(dateObj!!).capitalizeWords().replace("%$", if (LangHelper.getDateFormatLocale(context).language == "en") nth(cal[Calendar.DAY_OF_MONTH]) else "")
        } catch (e: Exception) {
            ""
        }
    }

    fun nth(date: Int): String {
        // The 4..20 range catches 11 to 13, so 12 gives "th", not "nd".
        return if (date in 4..20) "th" else when (date % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
}
