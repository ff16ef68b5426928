/*
 * Shows one week of a doctor's schedule as seven tappable day cells with availability dots.
 * getInstance sets the doctor id, week data, selected-day LiveData and slot list on the instance,
 * and onViewCreated reads weekData and selectedDay, so it must run first. onViewCreated binds the
 * cells, fills dates and click handlers, then repaints through updateDays when the selection
 * changes or the view model reports slots loaded. onStart asks the view model to load slots, and
 * its navigation directions are sent to the nav controller.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.doctor.DaySlot
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.extenders.sameDayAs
import org.koin.androidx.scope.lifecycleScope
import timber.log.Timber
import java.util.Calendar

class WeekPageFragment : Fragment(R.layout.item_calendar_week) {
    private lateinit var days: Array<TextView>
    private lateinit var daysDots: Array<ImageView>
    private var doctorId = -1
    private lateinit var weekData: WeekData
    /**
     * Comes from the caller, so a tap here changes the value for every other observer of the same
     * LiveData.
     */
    private lateinit var selectedDay: MutableLiveData<DayData>
    private lateinit var daysSlots: List<DaySlot>
    private val viewModel: WeekPageViewModel by lifecycleScope.inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each direction emitted by the view model is passed straight to the navigation
        // controller.
        safeObserve(viewModel.navDirections, viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        // Array order matters: index i of days and daysDots lines up with weekData[i].
        days = arrayOf(
            requireView().findViewById(R.id.d1),
            requireView().findViewById(R.id.d2),
            requireView().findViewById(R.id.d3),
            requireView().findViewById(R.id.d4),
            requireView().findViewById(R.id.d5),
            requireView().findViewById(R.id.d6),
            requireView().findViewById(R.id.d7)
        )
        daysDots = arrayOf(
            requireView().findViewById(R.id.dotD1),
            requireView().findViewById(R.id.dotD2),
            requireView().findViewById(R.id.dotD3),
            requireView().findViewById(R.id.dotD4),
            requireView().findViewById(R.id.dotD5),
            requireView().findViewById(R.id.dotD6),
            requireView().findViewById(R.id.dotD7)
        )
        // Must run after days is filled; it sets dates and click handlers once, while updateDays
        // only repaints.
        setDays(days)
        selectedDay.observe(viewLifecycleOwner) {
            try {
                updateDays()
            } catch (error: Exception) {
                Timber.e(error)
            }
        }
        // Repaints this page's dots once its slots are loaded, also when no day gets selected.
        viewModel.slotsLoaded.observe(viewLifecycleOwner) {
            try {
                updateDays()
            } catch (error: Exception) {
                Timber.e(error)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the page loads slots again with the same shared
        // selection.
        viewModel.loadSlots(daysSlots, doctorId, weekData, selectedDay)
    }

    /**
     * The selected day gets the highlight and no dot; a gray day gets the disabled color and no
     * dot; any other day uses the primary color if it is today, and its dot follows the slot
     * count.
     */
    private fun updateDays() {
        var i = 0
        for (day in days) {
            if (weekData[i].day.sameDayAs(selectedDay.value?.day)) {
                day.setTextColor(ContextCompat.getColor(requireContext(), R.color.daySelected))
                day.setBackgroundResource(R.drawable.button_primary_25)
                shouldMakeGone(daysDots[i], true)
            } else {
                day.setBackgroundResource(R.color.white)
                if (weekData.isGray(i)) {
                    day.setTextColor(ContextCompat.getColor(requireContext(), R.color.dayDisabled))
                    shouldMakeGone(daysDots[i], true)
                } else {
                    day.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (weekData.isToday(i)) R.color.colorPrimary
                            else R.color.dayEnabled
                        )
                    )
                    // Unknown slot count shows a faded dot, no slots hides it
                    when (weekData.getSlots(i)) {
                        null -> {
                            shouldMakeGone(daysDots[i], false)
                            daysDots[i].alpha = 0.2F
                        }
                        0 -> shouldMakeGone(daysDots[i], true)
                        else -> {
                            shouldMakeGone(daysDots[i], false)
                            daysDots[i].alpha = 1F
                        }
                    }
                }
            }
            // The date text is set again on each repaint, not only in setDays.
            day.text = weekData[i].day[Calendar.DAY_OF_MONTH].toString()
            i++
        }
    }

    private fun setDays(array: Array<TextView>) {
        var i = 0
        array.forEach {
            // The lambda needs its own copy of the index because i is a shared var; without n,
            // every listener would read i after the loop, which is 7.
            val n = i
            it.text = weekData[i++].day[Calendar.DAY_OF_MONTH].toString()
            it.setOnClickListener {
                // Taps on gray days are ignored, so they can never become the selected day.
                if (!weekData.isGray(n)) selectedDay.value = weekData[n]
            }
        }
    }

    companion object {
        /**
         * Sets the fields directly on the new instance instead of putting them in an arguments
         * Bundle.
         */
        fun getInstance(
            doctorId: Int,
            weekData: WeekData,
            selectedDay: MutableLiveData<DayData>,
            daysSlots: List<DaySlot>
        ): WeekPageFragment {
            return WeekPageFragment().also {
                it.doctorId = doctorId
                it.weekData = weekData
                it.selectedDay = selectedDay
                it.daysSlots = daysSlots
            }
        }
    }
}
