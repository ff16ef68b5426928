/*
 * Models a consultation and turns its timestamps into display text. Each formatting method parses
 * a timestamp with TimeSlotDto.getDate and formats it in the locale from LangHelper. It then
 * capitalizes the words and fills the %$ placeholder with an ordinal suffix from nth for English,
 * or removes it for other languages. getDuration gives the minutes between start and end. The date
 * methods fall back to "No data" on any exception, and getDuration falls back to null.
 */
package com.mitavik.ad.s1.domain.models.appointment

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.appointment.ConsultationReview
import com.mitavik.ad.s1.data.dto.doctor.schedule.TimeSlotDto
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.util.lang.LangHelper

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

open class Consultation(
    val id: Int,
    @SerializedName("doctor") var provider: Doctor?,
    @SerializedName("start_time") var timeStart: String?,
    @SerializedName("end_time") val timeEnd: String?,
    @SerializedName("created_at") val createdAt: String?,
    var callingMode: String?,
    var status: ConsultationStatusType,
    @SerializedName("review") var review: ConsultationReview?,
    @SerializedName("allow_review") var allowReview: Boolean = false,
    ) :Serializable {
        /**
         * Not a constructor parameter, so every instance starts with false.
         */
        var hasConsultationData: Boolean = false

        // "%$" marks where the English ordinal suffix of the day goes
        fun getBeautifulDate(context: Context): String? {
            return try {
                val dateFormat = SimpleDateFormat("EEEE, LLLL d%$ \u2022 HH:mm", LangHelper.getDateFormatLocale(context))
                val date: Date = TimeSlotDto.getDate(this.timeStart)
                // The day of month is read in the default time zone, which SimpleDateFormat also
                // uses by default, so the suffix matches the day that is printed.
                val calendar = Calendar.getInstance(TimeZone.getDefault())
                calendar.setTime(date)
                // For English, a 22nd formats as "… March 22%$ • 14:05" and then becomes "… March
                // 22nd • 14:05".
                dateFormat.format(date).capitalizeWords().replace("%$", if (LangHelper.getDateFormatLocale(context).language == "en"
                        ) nth(calendar[Calendar.DAY_OF_MONTH]) else ""
                )
            } catch (e: Exception) {
                "No data"
            }
        }

        /**
         * Same steps as getBeautifulDate, but applied to createdAt.
         */
        fun getBeautifulCreatedDate(context: Context): String? {
            return try {
                val dateFormat = SimpleDateFormat("EEEE, LLLL d%$ \u2022 HH:mm", LangHelper.getDateFormatLocale(context))
                val date: Date = TimeSlotDto.getDate(this.createdAt)
                val calendar = Calendar.getInstance(TimeZone.getDefault())
                calendar.setTime(date)
                dateFormat.format(date).capitalizeWords().replace("%$", if (LangHelper.getDateFormatLocale(context).language == "en"
                        ) nth(calendar[Calendar.DAY_OF_MONTH]) else ""
                )
            } catch (e: Exception) {
                "No data"
            }
        }

        fun getBeautifulDateMin(context: Context): String? {
            return try {
                // LLL gives the short standalone month name, so English shows "Mar" rather than
                // "March".
                val dateFormat = SimpleDateFormat("EEEE, LLL d%$ \u2022 HH:mm", LangHelper.getDateFormatLocale(context))
                val date: Date = TimeSlotDto.getDate(this.timeStart)
                val calendar = Calendar.getInstance(TimeZone.getDefault())
                calendar.setTime(date)
                dateFormat.format(date).capitalizeWords().replace("%$", if (LangHelper.getDateFormatLocale(context).language == "en"
                        ) nth(calendar[Calendar.DAY_OF_MONTH]) else ""
                )
            } catch (e: Exception) {
                "No data"
            }
        }

        fun getDuration(): Int? {
            return try {
                if (this.timeEnd != null && this.timeStart != null) {
                    val enddate: Date = TimeSlotDto.getDate(this.timeEnd)
                    val startdate: Date = TimeSlotDto.getDate(this.timeStart)
                    // For example, a start at 10:00 and an end at 10:45 differ by 2,700,000 ms,
                    // which is 45 minutes. Partial minutes are truncated, and an end before the
                    // start gives a negative result.
                    val diffMs = enddate.time - startdate.time
                    TimeUnit.MINUTES.convert(diffMs, TimeUnit.MILLISECONDS).toInt()
                } else null
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 11, 12 and 13 lie in 4..20 and get "th". Outside that range the last digit decides: 1
         * gives "st", 22 gives "nd", 23 gives "rd" and 31 gives "st".
         */
        fun nth(date: Int): String {
            if (4 <= date && date <= 20) return "th"
            return when (date % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }
