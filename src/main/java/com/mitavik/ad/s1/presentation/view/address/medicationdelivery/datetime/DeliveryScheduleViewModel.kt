/*
 * Loads delivery slots for the selected country when the view model is created and turns them into
 * one calendar entry per day, starting today. The list is posted to calenderDates, which the
 * fragment observes. daysSlots keeps the last loaded slots for generateDaysList to read. The
 * support provider and phone number are read from preferences on request.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.repository.address.DaySlot
import com.mitavik.ad.s1.domain.interactors.addresses.AddressInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.model.CalendarDateModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class DeliveryScheduleViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val addressInteractor: AddressInteractor,
    private val countryInteractor: CountryInteractor,
    private val preferencesDataSource: PreferencesDataSource,
) : BaseViewModel<Any>(coroutineContextProvider) {

    private var daysSlots: List<DaySlot> = emptyList()
    val calenderDates: MutableLiveData<List<CalendarDateModel>> = MutableLiveData()

    init {
        checkSlots()
    }

    /**
     *   loads delivery slots for the selected country (if any) and builds the calendar days
     */
    private fun checkSlots() {
        // The work runs on the IO context, which is why results are posted rather than set.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            // With no selected country code nothing is loaded or posted, so observers never
            // receive a value.
            countryInteractor.getSelectedCountryCode()?.let {
                daysSlots = addressInteractor.getAvailableDeliverySlots(it)
                generateDaysList()
            }
            stopProgress()

        }
    }

    private fun generateDaysList() {
        // Empty slots post nothing, so the fragment keeps whatever it showed before.
        if (daysSlots.isEmpty()) return

        val myCal = Calendar.getInstance(Locale.ENGLISH)
        val dataModelList = mutableListOf<CalendarDateModel>()

        myCal.time = daysSlots.first().date
        // Example: a first slot in a 30-day month gives 30 entries, whatever month today is in.
        val maxDay = myCal.getActualMaximum(Calendar.DAY_OF_MONTH)

        val todayTime = System.currentTimeMillis()
        myCal.time = Date(todayTime)
        var wasFirstSlot = false
        // starting today, show as many days as the month of the first slot has
        while (dataModelList.size < maxDay) {

            // A day with no matching slot gets an empty list.
            val dayTimeSlots = daysSlots.firstOrNull { it.isSameDay(myCal) }?.slots ?: emptyList()
            var isSelected = false
            // Only the first day with slots is preselected: if today is empty and tomorrow has
            // slots, entry 1 is selected.
            if (dayTimeSlots.isNotEmpty() && !wasFirstSlot) {
                wasFirstSlot = true
                isSelected = true
            }

            dataModelList.add(
                CalendarDateModel(
                    myCal.time,
                    dayTimeSlots,
                    isSelected
                )
            )
            // Calendar.add rolls over month and year ends, so the run can cross into the next
            // month.
            myCal.add(Calendar.DAY_OF_MONTH, 1)
        }

        calenderDates.postValue(dataModelList)
    }

    fun getProvider() = preferencesDataSource.getStringFromPreferences("support_provider_name")
    fun getPhoneNumber() = preferencesDataSource.getStringFromPreferences("support_phone_number")
}
