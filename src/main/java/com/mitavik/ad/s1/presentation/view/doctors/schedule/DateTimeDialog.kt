/*
 * Shows a bottom sheet where the user picks a day from a paged week calendar and a time slot from
 * a scrolling list. In onViewCreated the navigation args go to ScheduleViewModel, and each
 * pageShowEvent then builds the week pager. Selecting a day requests that day's slots and points
 * the shared observer at that day's LiveData, which fills TimeAdapter. Confirm, scanning results
 * and timeBookEvent all lead to bookTime, and a reservation opens the confirmation screen.
 * adapterTime must exist before setupAdapter runs, and bookTime does nothing until the week
 * adapter has been built.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.ProgressLoadingHelper
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.dp
import com.mitavik.ad.s1.util.logFacebookScheduleConsultationBeginEvent
import com.mitavik.ad.s1.util.logFirebaseScheduleConsultationBeginEvent
import com.mitavik.ad.s1.util.showWithoutTitleAlert
import com.mitavik.ad.s1.util.lang.LangHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.dialog_select_datetime.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class DateTimeDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only in setupAdapter, so it stays uninitialised until the first pageShowEvent
     * arrives.
     */
    private lateinit var adapter: WeekPagerAdapter

    val args: DateTimeDialogArgs by navArgs()

    /**
     * The seven header labels d1 to d7 in order; a label's list index is the index passed to
     * WeekData.isGray.
     */
    private lateinit var days: ArrayList<TextView>

    internal val viewModel by koinLifecycleScope.inject<ScheduleViewModel>()

    private lateinit var adapterTime: TimeAdapter

    /**
     * The day whose timeSlots the observer is attached to, kept so it can be detached when another
     * day is selected.
     */
    private var prevDayData: DayData? = null

    /**
     * Written by the observer and read later by the delayed coroutine in showOrHideEmptyBlock.
     */
    var toHideEmptyBlock = true
    var toHideSlotsLoading = true

    // A null list means the slots are still loading
    val observer =
        Observer<List<TimeSlot>> {
            // A null list leaves the empty block hidden and shows the loading block; an empty list
            // shows the empty block and hides the loading block.
            toHideEmptyBlock = it?.isNotEmpty() ?: true
            toHideSlotsLoading = it != null
            adapterTime.put(it)
            timeList.scrollToPosition(0)
            // Null or empty results wait 1000 ms and non-empty ones wait 0 ms; the flags are read
            // after the delay, so a list that arrives within that second decides what is shown.
            showOrHideEmptyBlock(if (it.isNullOrEmpty()) 1000 else 0)
        }

    fun showOrHideEmptyBlock(delayTime: Long) {
        // Each call launches its own coroutine in the fragment's lifecycleScope; earlier pending
        // ones are not cancelled.
        lifecycleScope.launch {
            delay(delayTime)
            loadingBlock.shouldMakeGone(toHideSlotsLoading)
            emptyBlock.shouldMakeGone(toHideEmptyBlock)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater
            .inflate(R.layout.dialog_select_datetime, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet opens fully expanded and cannot be dragged, so it cannot be swiped into a
            // collapsed or hidden state.
            setOnShowListener {
                val bottomSheet = (it as BottomSheetDialog)
                    .findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProgressLoadingHelper.instance.showProgress(
            requireContext(),
            viewModel,
            this,
        )
        context?.let { logFacebookScheduleConsultationBeginEvent(it) }
        logFirebaseScheduleConsultationBeginEvent()
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        viewModel.navDirections.safeObserve(viewLifecycleOwner) { findNavController().navigate(it) }

        // The scanning screen reports back under this key, and booking proceeds only when the
        // success flag is true; a missing flag reads as false.
        setFragmentResultListener("SCANNING_REQUEST_KEY") { _, bundle ->
            if (bundle.getBoolean("SCANNING_REQUEST_SUCCESS_KEY")) {
                bookTime()
            }
        }

        viewModel.timeBookEvent.safeObserve(viewLifecycleOwner) {
            bookTime()
        }

        // Approving the alert starts scanning, and its outcome returns through the fragment result
        // listener above.
        viewModel.showScanningEvent.safeObserve(viewLifecycleOwner) {
            context?.run {
                showWithoutTitleAlert(
                    context = this,
                    message = getString(R.string.scan_biometric_and_civil_id),
                    approveButtonText = R.string.scan_your_id_card,
                ) {
                    viewModel.openScanning()
                }
            }
        }

        // Created here so that setupAdapter, which runs later on pageShowEvent, can attach it;
        // tapping a row scrolls to it unless the position is NO_POSITION.
        adapterTime = TimeAdapter {
            if (it != RecyclerView.NO_POSITION)
                timeList.smoothScrollToPosition(it)
        }
        viewModel
            .pageShowEvent
            .safeObserve(viewLifecycleOwner) {
                // Every event rebuilds the pager adapter and then jumps to the page index carried
                // by the event.
                setupAdapter()
                calendarPager.currentItem = it
            }
        cancelButton.setOnClickListener {
            dismiss()
        }
        confirmButton.setOnClickListener {
            viewModel.onConfirmClicked()
        }
        viewModel
            .errorData
            .observe(viewLifecycleOwner) {
                requireActivity().alertOk(
                    it.localizedMessage ?: it.message ?: getString(R.string.error),
                )
            }
        // The event's pair supplies the date and time, sent with the provider and person id from
        // the args.
        viewModel.appointmentReservedEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(
                R.id.action_dateTimeDialog_to_confirmationFragment,
                bundleOf(
                    "provider" to args.provider,
                    "date" to it.first,
                    "time" to it.second,
                    "person_id" to args.personId,
                ),
            )
        }
    }

    /**
     * Wires the week pager, day header, arrows and time list, and binds day selection to slot
     * loading.
     */
    fun setupAdapter() {
        adapter = WeekPagerAdapter(
            args.provider.id,
            childFragmentManager,
            lifecycle,
        ).apply {
            daysSlots = viewModel.daysSlots
        }
        days =
            arrayListOf(
                d1,
                d2,
                d3,
                d4,
                d5,
                d6,
                d7,
            )

        initDays(days)
        calendarPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Recolours the header for the shown week, dims an arrow at either end and reloads
                // the page; with 3 pages, position 2 sets next to 0.4 and previous to 1.0.
                override fun onPageSelected(position: Int) {
                    updateDays(this@DateTimeDialog.days, adapter.getWeekData(position))
                    next.alpha =
                        if (position == adapter.itemCount - 1) 0.4f else 1.0f
                    previous.alpha = if (position == 0) 0.4f else 1.0f
                    adapter.reload(position)
                }
            },
        )
        calendarPager.adapter = adapter
        timeList.adapter = adapterTime
        timeList.layoutManager = LinearLayoutManager(requireContext())
        timeList.addItemDecoration(TimeItemDecorator(requireContext()))

        next.setOnClickListener {
            calendarPager.setCurrentItem(calendarPager.currentItem + 1, true)
        }
        previous.setOnClickListener {
            calendarPager.setCurrentItem(calendarPager.currentItem - 1, true)
        }
        // Back presses and outside taps no longer dismiss the sheet, so it closes only through the
        // cancel button or navigation.
        isCancelable = false
        timeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Item at the vertical center, trying slightly below and above it if there is a gap
                val centerView = recyclerView.findChildViewUnder(recyclerView.width / 2f, recyclerView.height / 2f)
                    ?: recyclerView.findChildViewUnder(
                        recyclerView.width / 2f,
                        recyclerView.height / 2f + 5.dp / 2,
                    )
                    ?: recyclerView.findChildViewUnder(
                        recyclerView.width / 2f,
                        recyclerView.height / 2f - 5.dp / 2,
                    )
                // Whatever row sits in the middle becomes the selected slot on every scroll-state
                // change, and once scrolling stops the list also smooth-scrolls to that row.
                centerView?.let {
                    val p =
                        (timeList.layoutManager as LinearLayoutManager).getPosition(it)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.smoothScrollToPosition(p)
                    }
                    adapterTime.selectedPosition = p
                }
            }
        })
        adapter.selectedDay.observe(viewLifecycleOwner) { dayData ->
            context?.let { ctx ->
                monthTitle.text = SimpleDateFormat(
                    "LLLL yyyy",
                    LangHelper.getDateFormatLocale(ctx),
                ).format(dayData.day.time).capitalize()
            }
            // Detaching from the previous day first stops that day's late emissions from
            // overwriting the list for the newly selected day.
            clearObserver(prevDayData)
            prevDayData = dayData
            // Slots are requested before the observer is attached to the new day's LiveData.
            viewModel.getTimeSlots(dayData)
            addObserver(dayData)
        }
    }

    /**
     * Books only when the selected day has a serverDay and the time adapter has a selected slot;
     * otherwise it does nothing.
     */
    fun bookTime() {
        // The week adapter only exists once the schedule page has been shown
        if (::adapter.isInitialized) {
            val day = adapter.selectedDay.value?.serverDay
            adapterTime.getSelected()?.let { time ->
                day?.let {
                    viewModel.bookTime(day, time)
                }
            }
        }
    }

    private fun clearObserver(prevDayData: DayData?) {
        prevDayData?.timeSlots?.removeObserver(observer)
    }

    private fun addObserver(dayData: DayData) {
        dayData.timeSlots.observe(viewLifecycleOwner, observer)
    }

    // Fills the header with day names, starting from the first day of the current week
    private fun initDays(days: ArrayList<TextView>) {
        // Uses the default locale, so "E" yields short day names such as "Mon".
        val cal = SimpleDateFormat("E")
        Calendar.getInstance().also { c ->
            c.add(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_WEEK) * -1 + 1)
            days.forEach {
                it.text = cal.format(c.time)
                c.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
    }

    /**
     * The label at index i turns the disabled colour when weekData.isGray(i) is true and the
     * enabled colour otherwise.
     */
    private fun updateDays(days: ArrayList<TextView>, weekData: WeekData) {
        days.forEachIndexed { index, textView ->
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (weekData.isGray(index)) R.color.dayDisabled else R.color.dayEnabled,
                ),
            )
        }
    }
}
