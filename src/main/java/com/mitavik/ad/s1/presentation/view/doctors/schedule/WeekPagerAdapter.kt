/*
 * Supplies nine week pages, starting with the current week. Each page gets its own WeekData, the
 * shared selectedDay LiveData and the current daysSlots.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mitavik.ad.s1.domain.models.doctor.DaySlot
import java.util.ArrayList
import java.util.Calendar

class WeekPagerAdapter(
    val doctorId: Int,
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifeCycle) {

    private val weeks = ArrayList<WeekData>()
    /**
     * Starts on today, and one instance is handed to every page fragment, so all pages share one
     * selection.
     */
    val selectedDay = MutableLiveData(DayData(Calendar.getInstance(), true))
    /**
     * Read only when a fragment is created, so assign it before the pages are built.
     */
    var daysSlots: List<DaySlot> = emptyList()

    init {
        val calendar = Calendar.getInstance()
        // Move back to the first day of the current week
        calendar.add(Calendar.DAY_OF_YEAR, calendar[Calendar.DAY_OF_WEEK] * -1 + 1)
        generateSequence(0) { it + 1 }
            .takeWhile { it <= 8 }
            .forEach {
                // Cloned because the calendar keeps advancing by seven days for the next week.
                weeks += WeekData(calendar.clone() as Calendar, selectedDay.value?.day)
                calendar.add(Calendar.DAY_OF_YEAR, 7)
            }
    }

    fun getWeekData(position: Int) = weeks[position]

    fun reload(position: Int) {
    }

    /**
     * Always nine, for indices 0 through 8.
     */
    override fun getItemCount() = weeks.size

    override fun createFragment(position: Int): Fragment =
        WeekPageFragment.getInstance(doctorId, weeks[position], selectedDay, daysSlots)

}
