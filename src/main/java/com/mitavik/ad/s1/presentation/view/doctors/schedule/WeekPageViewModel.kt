/*
 * Loads one doctor's slots for a week page. If the slots it already holds cover the selected day,
 * it reuses them; otherwise it fetches the week's date range. The work runs on the IO context.
 * After every slot is passed to WeekData, slotsLoaded fires, and then the nearest open day from
 * today may be posted to the shared selectedDay.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.models.doctor.DaySlot
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import timber.log.Timber

class WeekPageViewModel constructor(
    coroutineContextProvider: CoroutineContextProvider,
    private val doctorsInteractor: DoctorsInteractor
) : BaseViewModel<Any>(coroutineContextProvider) {

    /**
     * Carries no payload and is posted once per load, after the week has been refilled.
     */
    val slotsLoaded = MutableLiveData<Unit>()

    fun loadSlots(
        daysSlot: List<DaySlot>,
        doctorId: Int,
        weekData: WeekData,
        selectedDay: MutableLiveData<DayData>
    ) {
        // Every update below uses postValue, because this coroutine runs off the main thread.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // The whole cached list is reused when any of its entries matches the selected day's
            // serverDay. An empty list never matches, so it always triggers a fetch from
            // serverStart to serverEnd.
            val slots: List<DaySlot> =
                daysSlot.find {
                    it.date == selectedDay.value?.serverDay
                }?.let {
                    daysSlot
                } ?: doctorsInteractor.getDoctorDateSlots(doctorId,
                    weekData.serverStart,
                    weekData.serverEnd)

            // Built per call because SimpleDateFormat is not thread-safe. This one instance is
            // passed to every proceed call.
            val dayServerFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            weekData.clearSlots()
            slots.forEach {
                weekData.proceed(it, dayServerFormat)
            }
            slotsLoaded.postValue(Unit)

            // Only failures in this selection step are logged here. Errors from the fetch above go
            // to the launch context instead. If no day is today, indexOfFirst gives -1, so every
            // day qualifies.
            try {
                // First day from today on whose slot count is unknown or non-zero
                val closestDay = weekData
                    .daysData
                    .withIndex()
                    .firstOrNull { (index, _) ->
                        index >= weekData.daysData.indexOfFirst { it.isToday } &&
                            weekData.getSlots(index).let { slots -> slots == null || slots != 0 }
                    }
                    ?.let { weekData.daysData[it.index] }

                closestDay?.let {
                    val today = Calendar.getInstance()

                    // Calendar numbers Sunday as 1, so on a Tuesday (3) the limit is 11 days,
                    // reaching Saturday of next week.
                    if (it.day.timeInMillis - today.timeInMillis <= TimeUnit.DAYS.toMillis(14 - today.get(
                            Calendar.DAY_OF_WEEK)
                            .toLong())) {
                        selectedDay.postValue(DayData(it.day, it.isToday))
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
