/*
 * Loads a doctor's bookable days for the navigation arguments, picks which of two week pages to
 * show first, books a chosen time slot and routes the result to navigation or one-shot events.
 * Each new argument value triggers checkSlots, which fills the cached daysSlots list that
 * getTimeSlots reads before it falls back to a per-day request. bookTime, openSummary and
 * getTimeSlots all read provider, person and symptom from argsLive. Work runs on the IO context,
 * so results reach observers through postValue.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.appointment.ConsultationStatusType
import com.mitavik.ad.s1.domain.models.appointment.Reservation
import com.mitavik.ad.s1.domain.models.appointment.SummaryData
import com.mitavik.ad.s1.domain.models.doctor.DaySlot
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.doctor.DoctorProfile
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.formatDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first

class ScheduleViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val appointmentInteractor: AppointmentInteractor,
    private val doctorsInteractor: DoctorsInteractor,
    private val userInteractor: UserInteractor,
    application: Application
) : BaseAndroidViewModel<DateTimeDialogArgs>(coroutineContextProvider, application) {
    val timeBookEvent = SingleLiveEvent<Unit>()
    val showScanningEvent = SingleLiveEvent<Unit>()
    val appointmentReservedEvent = SingleLiveEvent<Pair<String, TimeSlot>>()
    val pageShowEvent = SingleLiveEvent<Int>()

    /**
     * Filled by checkSlots; until it loads, or for a day it lacks, getTimeSlots fetches that day's
     * slots separately.
     */
    var daysSlots = listOf<DaySlot>()

    init {
        viewModelScope.launch {
            // Every emission, including the first, starts a fresh slot load, so a change of
            // provider reloads the calendar.
            argsLive.asFlow().collect {
                checkSlots()
            }
        }
    }

    private fun checkSlots() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val weekCalendar = Calendar.getInstance()
            val dayOfWeek = weekCalendar.get(Calendar.DAY_OF_WEEK)
            // Calendar weekdays run from 1 for Sunday to 7 for Saturday, so this lands on the
            // Saturday before today: a Wednesday (4) goes back four days.
            weekCalendar.add(Calendar.DAY_OF_YEAR, -dayOfWeek)
            val serverFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val startDate = serverFormat.format(weekCalendar.time)
            // Fourteen days past that Saturday marks the end of the second displayed week.
            weekCalendar.add(Calendar.DAY_OF_YEAR, 2 * 7)
            val endDate = serverFormat.format(weekCalendar.time)
            val todayDate = serverFormat.format(Calendar.getInstance().time)
            // The range starts at today, not at the week start, so the number of returned days
            // shrinks as the week goes on.
            daysSlots = doctorsInteractor.getDoctorDateSlots(argsLive.value.provider.id, todayDate, endDate)
            // The last seven entries count as the second week and all earlier ones as the first;
            // fewer than seven entries makes the start index negative and subList throws.
            val firstWeekSlots = daysSlots.subList(0, daysSlots.size - 7)
            val secondWeekSlots = daysSlots.subList(daysSlots.size - 7, daysSlots.size)
            val hasFirstWeekSlots = firstWeekSlots.firstOrNull { it.slotsCount > 0 } != null //true if has at least one slot
            val hasSecondWeekSlots = secondWeekSlots.firstOrNull { it.slotsCount > 0 } != null //true if has at least one slot

            // Page 1 is chosen only when the first week is empty and the second has a slot;
            // otherwise page 0, including when both are empty.
            val result = if (!hasFirstWeekSlots && hasSecondWeekSlots) 1 else 0
            pageShowEvent.postValue(result)
        }
    }

    fun bookTime(date: String, timeSlot: TimeSlot) {
        // Taken before the coroutine starts, so it records the tap time and is later carried into
        // SummaryData.
        val requestTime = System.currentTimeMillis()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            val appointmentResponse = appointmentInteractor.createAppointment(
                "specialist",
                argsLive.value.provider.id,
                timeSlot.startDateTime,
                argsLive.value.symptom,
                argsLive.value.personId,
                argsLive.value.initialAppointmentId
            )
            // A waiting status ends the flow here with the reserved event and no summary screen.
            if (appointmentResponse.status == ConsultationStatusType.WAITING.serverValue) {
                appointmentReservedEvent.postValue(date to timeSlot)
                stopProgress()
                return@launch
            } else {
                val provider = argsLive.value.provider
                // A DoctorProfile uses its first tariff's duration when present, else the slot's
                // own duration, and fills amount and currency from the response with fallbacks of
                // 0 and the app's currency string.
                if (provider is DoctorProfile){
                    val reservation = Reservation(
                        appointmentResponse.id ?: 0,
                        provider.tariffs.getOrNull(0)?.duration ?: timeSlot.getDuration(),
                        appointmentResponse.invoiceValue ?: 0F,
                        false,
                        appointmentResponse.invoiceCurrency ?: getString(R.string.kuwait_currency_code)
                    )
                openSummary(date, timeSlot, requestTime, provider, reservation)
                }else{
                    // Any other provider gets the slot duration and a zero amount, with the
                    // Reservation defaults for the remaining fields.
                    val reservation = Reservation(
                        appointmentResponse.id ?: 0,
                        timeSlot.getDuration(),
                        0F,
                        false
                    )
                    openSummary(date, timeSlot, requestTime, provider, reservation)
                }

            }
            stopProgress()
        }
    }

    fun openScanning() {
        viewModelScope.launch(coroutineContextProvider.io() + handler) {
            // Only the first emitted user is used; later profile updates don't re-navigate.
            val userProfile: User = userInteractor.getUserSubscription().first()

            val action = DateTimeDialogDirections.actionDateTimeDialogToNavGraphScaning(
                formatDate(userProfile.birthDate),
                userProfile.gender,
                userProfile.firstName,
                userProfile.lastName,
                userProfile.civilID
            )
            navDirections.postValue(action)
        }
    }

    private fun openSummary(date: String, timeSlot: TimeSlot, requestTime: Long, provider: Doctor, reservation: Reservation) {
        val action = DateTimeDialogDirections.actionDateTimeDialogToSummaryFragment(
            SummaryData(
                argsLive.value.personId,
                provider,
                argsLive.value.symptom,
                timeSlot,
                date,
                reservation,
                requestTime
            )
        )
        navDirections.postValue(action)
    }

    fun getTimeSlots(dayData: DayData) {
        // Matches on the exact server date string.
        val dateSlot = daysSlots.firstOrNull { it.date == dayData.serverDay }
        if (dateSlot != null)
            dayData.timeSlots.postValue(dateSlot.timeSlots)
        else
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                val slots = doctorsInteractor.getDoctorTimeSlots(argsLive.value.provider.id, dayData.serverDay)
                dayData.timeSlots.postValue(slots)
            }
    }

    fun onConfirmClicked() {
        // Only signals observers; no booking happens here.
        timeBookEvent.postValue(Unit)
    }
}
