/*
 * Gson-mapped consultation with doctor, times, status, symptom and review, plus helpers that
 * render timeStart for display and compute the length in minutes. Both date helpers share one
 * pattern: format with a "%$" placeholder after the day, capitalize, then swap the placeholder for
 * an English ordinal suffix or drop it. Both helpers parse times through TimeSlotDto.getDate, and
 * any failure becomes a fallback value instead of an exception.
 */
package com.mitavik.ad.s1.data.dto.appointment

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.doctor.ProviderDataDto
import com.mitavik.ad.s1.data.dto.doctor.schedule.TimeSlotDto
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.util.lang.LangHelper

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

open class ConsultationDto(
    val id: Int,

    @SerializedName("doctor")
    var provider: ProviderDataDto?,

    @SerializedName("start_time")
    var timeStart: String?,

    @SerializedName("created_at")
    var createdAt: String?,

    @SerializedName("end_time")
    val timeEnd: String?,

    var callingMode: String?,

    val status: String,

    @SerializedName("request_evaluation")
    val requestEvaluation: String?,

    @SerializedName("symptom")
    val symptom: ConsultationPatientSymptomDto?,

    @SerializedName("review")
    val review: ConsultationReview?,

    @SerializedName("allow_review")
    var allowReview: Boolean,

    ) : Serializable {

    var hasConsultationData: Boolean = false

    // English ordinal suffix for a day of month
    fun nth(date: Int): String {
        return when {
            // Days 11 to 13 fall in this range, so 11 gives "th", not "st". Days 21, 22 and 23
            // reach the modulo checks and give st, nd and rd.
            date in (4..20) -> "th"
            date % 10 == 1 -> "st"
            date % 10 == 2 -> "nd"
            date % 10 == 3 -> "rd"
            else -> "th"
        }
    }

    fun getBeautifulDate(context: Context): String {
        // Any exception from parsing or formatting below makes the method return "No data".
        return try {
            // '%' and '$' are not pattern letters, so they print as-is and mark where the ordinal
            // suffix goes. LLLL gives the full standalone month name.
            val outputFormatter = SimpleDateFormat(
                "EEEE, LLLL d%$ \u2022 HH:mm",
                LangHelper.getDateFormatLocale(context)
            )

            val inputDate: Date = TimeSlotDto.getDate(timeStart)
            // The Calendar uses the default zone, the same one the formatter uses by default, so
            // the suffix matches the printed day.
            val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
            calendar.time = inputDate

            // The suffix is inserted after capitalizeWords runs, so it is never altered by it. Day
            // 1 becomes "1st" and day 22 "22nd" in English. Other languages lose the placeholder.
            outputFormatter.format(inputDate).capitalizeWords()
                .replace(
                    "%$",
                    if (LangHelper.getDateFormatLocale(context).language == "en")
                        nth(calendar.get(Calendar.DAY_OF_MONTH))
                    else ""
                )
        } catch (e: Exception) {
            "No data"
        }
    }

    /**
     * Same steps as getBeautifulDate, except that LLL prints the abbreviated month name.
     */
    fun getBeautifulDateMin(context: Context): String {
        return try {
            val outputFormatter = SimpleDateFormat(
                "EEEE, LLL d%$ \u2022 HH:mm",
                LangHelper.getDateFormatLocale(context)
            )

            val inputDate: Date = TimeSlotDto.getDate(timeStart)
            val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
            calendar.time = inputDate

            outputFormatter.format(inputDate).capitalizeWords()
                .replace(
                    "%$",
                    if (LangHelper.getDateFormatLocale(context).language == "en")
                        nth(calendar.get(Calendar.DAY_OF_MONTH))
                    else ""
                )
        } catch (e: Exception) {
            "No data"
        }
    }

    fun getDuration(): Int? {
        return try {
            if (timeEnd != null && timeStart != null)
                (((TimeSlotDto.getDate(timeEnd).time) - (TimeSlotDto.getDate(timeStart).time)) / 60000).toInt()
            else
                null
        } catch (e: Exception) {
            // Parse failures report null, the same as a missing start or end.
            null
        }
    }
}
