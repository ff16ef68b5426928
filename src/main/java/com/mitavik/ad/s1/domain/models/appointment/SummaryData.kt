/*
 * Serializable booking summary for one person, holding the reservation plus an optional provider,
 * symptom, time slot and date; getBeautifulDate turns the stored date into display form.
 */
package com.mitavik.ad.s1.domain.models.appointment

import android.content.Context

import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.util.lang.LangHelper

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

data class SummaryData(
    val personId: Int,
    val provider: Doctor? = null,
    val symptom: Symptom? = null,
    val timeSlot: TimeSlot? = null,
    val date: String? = null,
    val reservation: Reservation,
    val bookTime: Long = 0
) : Serializable {
    fun getBeautifulDate(context: Context): String {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormatter = SimpleDateFormat("dd/MM/yyyy", LangHelper.getDateFormatLocale(context))
        // The right-hand date is still the property, since the local is not yet in scope. It must
        // be a non-null yyyy-MM-dd string, or parse throws, and it comes out as dd/MM/yyyy in the
        // context's date locale.
        val date = inputFormatter.parse(date)
        return outputFormatter.format(date)
    }
}
