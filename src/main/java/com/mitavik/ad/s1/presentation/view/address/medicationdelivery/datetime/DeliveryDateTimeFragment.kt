/*
 * Shows a horizontal strip of delivery days and a vertical list of that day's time slots, filled
 * from the view model's calenderDates LiveData. Tapping an enabled day loads its slots into the
 * time list, and tapping a slot reports the day and slot to the parent fragment. The days adapter
 * must exist before the time adapter's callback reads it, and both must exist before the observer
 * runs. A tap on the empty block opens a support chat chosen from saved preferences.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.freshchat.consumer.sdk.Freshchat
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.DeliveryDetailsListener
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.adapter.DaysAdapter
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.adapter.TimeAdapter
import com.mitavik.ad.s1.presentation.view.doctors.schedule.TimeItemDecorator
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.scope.lifecycleScope

class DeliveryDateTimeFragment : BaseFragment(R.layout.fragment_delivery_date_time) {

    /**
     * Built on first access from the fragment's Koin lifecycle scope; NONE skips locking, so it is
     * meant to be read from the main thread only.
     */
    private val viewModel: DeliveryScheduleViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lifecycleScope.get<DeliveryScheduleViewModel>()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This first access creates the view model, which starts loading slots from its init
        // block.
        bindLoading(viewModel)
    }

    private lateinit var adapter: DaysAdapter
    private lateinit var adapterTime: TimeAdapter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setUpDaysAdapter()
        // The observer callback calls adapter.setData, so it is registered only after both
        // lateinit adapters are assigned, or it would throw.
        setObservers()
    }

    private fun setUpDaysAdapter() {
        val rvDays = requireView().findViewById<RecyclerView>(R.id.rvDays)
        rvDays.layoutManager = object: LinearLayoutManager(requireContext(), HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                // force width of a single layout block to be equal 1/7 of parent recycler view
                lp.width = width / 7
                // Returning true keeps the resized params instead of letting RecyclerView replace
                // them with defaults.
                return true
            }
        }
        // makes recyclerView view snappable like viewPager
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(rvDays)

        adapter = DaysAdapter { item, position ->
            if (!item.isEnable) return@DaysAdapter
            adapterTime.put(item.timeSlots)
            // The support block's visibility follows whether the tapped day has any slots.
            requireView().findViewById<View>(R.id.emptyBlock).shouldMakeGone(item.timeSlots.isNotEmpty())
        }
        rvDays.adapter = adapter

        // Called here so adapterTime is assigned before any day tap can reach the callback above.
        setUpTimeSlotsAdapter()

    }

    private fun setUpTimeSlotsAdapter() {

        adapterTime = TimeAdapter { timeSlot ->
            // notifies the parent delivery fragment about the selected date and time slot
            val currentDate = adapter.getSelectedItem()

            // If there is no parent, or it does not implement the listener, the selection is
            // dropped silently.
            val doctorInfoTabsFragment = parentFragment as? DeliveryDetailsListener
            doctorInfoTabsFragment?.onDeliverDateSelectionChanged(currentDate, timeSlot)
        }

        val rvTimeSlots = requireView().findViewById<RecyclerView>(R.id.rvTimeSlots)
        rvTimeSlots.adapter = adapterTime
        rvTimeSlots.layoutManager =  LinearLayoutManager(requireContext())
        rvTimeSlots.addItemDecoration(TimeItemDecorator(requireContext()))
    }

    private fun setObservers() {
        // observing livedate with prepared data related to schedule block view
        viewModel.calenderDates.observe(
            viewLifecycleOwner,
            Observer { dataModelList ->
                // position of the first selected day, or 0
                var position = 0
                // Example: flags [false, false, true, true] give position 2, only the first match
                // counts, and no match leaves 0.
                for ((index, calendarDataModel) in dataModelList.withIndex()) {
                    if (calendarDataModel.isSelected) {
                        position = index
                        break
                    }
                }
                adapter.setData(dataModelList, position)

                // Scrolls so the preselected day is visible in the 7-wide strip.
                requireView().findViewById<RecyclerView>(R.id.rvDays).scrollToPosition(position)

                // hide the select-time label when there are no dates
                requireView().findViewById<View>(R.id.tvSelectTime).shouldMakeGone(dataModelList.isEmpty())

            },
        )

        // open support chat (WhatsApp or Freshchat) from the empty block
        requireView().findViewById<LinearLayout>(R.id.emptyBlock).setOnClickListener {
            // Any provider value other than "whatsapp", including a missing one, falls through to
            // Freshchat.
            if (viewModel.getProvider() == "whatsapp") {
                val url = "https://api.whatsapp.com/send?phone=${viewModel.getPhoneNumber()}"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } else {
                Freshchat.showConversations(requireContext())
            }
        }

    }

    companion object {
        fun newInstance() = DeliveryDateTimeFragment()

    }
}
