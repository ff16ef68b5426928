/*
 * Shows a full-screen dialog with two scrolling pick lists, both fed by the DoublePickerLiveData a
 * subclass supplies. Each list keeps its adapter's selection on the row nearest its vertical
 * centre. Update hands both selected items and the live data to proceedValue, or just closes when
 * either selection is missing. The live data's updStatus then drives the spinner and the button,
 * and its dismissAction closes the dialog. Cancel and taps outside the dialog container also close
 * it.
 */
package com.mitavik.ad.s1.presentation.base.doublePicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import com.mitavik.ad.s1.presentation.base.picker.PickerAdapter
import com.mitavik.ad.s1.presentation.base.picker.PickerItemDecorator
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.dp
import com.mitavik.ad.s1.util.setColor

import kotlinx.android.synthetic.main.dialog_picker_double.*

abstract class DoublePickerBottomSheet : DialogFragment() {

    lateinit var adapter: PickerAdapter
    lateinit var adapterSecond: PickerAdapter
    abstract val data: DoublePickerLiveData
    // Reads the abstract data once on first use, so every later access reuses that same instance.
    private val pickerLiveData by lazy { data }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // This runs after onCreate, so this false is the value that stays. Closing then goes
        // through the root tap, Cancel, Update or dismissAction.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_picker_double, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        isCancelable = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        dialogContainer.setOnClickListener {
            // Consume clicks inside the dialog so the root's dismiss listener is not triggered
        }
        root.setOnClickListener {
            dismiss()
        }
        progress.setColor(R.color.white)



        // A tapped row only scrolls into view here; the scroll listener in setListLogic then marks
        // whichever row ends up centred.
        adapter = PickerAdapter(pickerLiveData.items) { position ->
            if (position != RecyclerView.NO_POSITION)
                list.smoothScrollToPosition(position)
        }
        adapterSecond = PickerAdapter(pickerLiveData.secondItems) { position ->
            if (position != RecyclerView.NO_POSITION)
                listSecond.smoothScrollToPosition(position)
        }

        title.setText(pickerLiveData.title)
        setListLogic(
            listProgress,
            list,
            subTitle,
            adapter, pickerLiveData.selected, pickerLiveData.subTitle
        )

        setListLogic(
            listProgressSecond,
            listSecond,
            subTitleSecond,
            adapterSecond, pickerLiveData.selectedSecond, pickerLiveData.subTitleSecond
        )
        cancel.setOnClickListener {
            dismiss()
        }
        // proceedValue runs only when both adapters hold a selection; otherwise the dialog closes
        // without sending anything.
        update.setOnClickListener {
            (adapter.selected to adapterSecond.selected).takeIf { it.first != null && it.second != null }
                ?.let {
                    pickerLiveData.proceedValue(
                        it.first!!,
                        it.second!!, pickerLiveData
                    )
                } ?: dismiss()
        }
        pickerLiveData.dismissAction.observe(viewLifecycleOwner) {
            dismiss()
        }
        // Loading blanks and disables the button so it cannot be pressed again while the spinner
        // shows. Idle and Error restore the button, and Error also shows an alert when an activity
        // is attached.
        pickerLiveData.updStatus.observe(viewLifecycleOwner) {
            when (it) {
                UpdateStatus.Iddle -> {
                    progress.visibility = View.INVISIBLE
                    update.setText(R.string.update)
                    update.isEnabled = true
                }

                UpdateStatus.Loading -> {
                    progress.visibility = View.VISIBLE
                    update.text = ""
                    update.isEnabled = false
                }

                is UpdateStatus.Error -> {
                    progress.visibility = View.INVISIBLE
                    update.setText(R.string.update)
                    update.isEnabled = true
                    activity?.apply {
                        alertOk(R.string.ui_common_error_title, this@DoublePickerBottomSheet.getString(R.string.error));
                    }

                }
            }

        }
    }

    // Sets up one list: the spinner colour, adapter, layout and decorator, centre-tracking scroll
    // listener, subtitle, and initial row.
    private fun setListLogic(
        listProgressView: ProgressBar,
        listView: RecyclerView,
        subTitleView: TextView, listAdapter: PickerAdapter,
        selectedIndex: Int,
        subTitleIndex: Int?,
    ) {


        listProgressView.setColor(R.color.colorPrimary)
        listView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(PickerItemDecorator(requireContext()))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The centre point may fall in the gap between rows, so the probe retries half
                    // of 5.dp below the centre and then the same distance above it.
                    val view = recyclerView.findChildViewUnder(
                        recyclerView.width / 2f,
                        recyclerView.height / 2f
                    )
                        ?: recyclerView.findChildViewUnder(
                            recyclerView.width / 2f,
                            recyclerView.height / 2f + 5.dp / 2
                        )
                        ?: recyclerView.findChildViewUnder(
                            recyclerView.width / 2f,
                            recyclerView.height / 2f - 5.dp / 2
                        )

                    view?.let {

                        val pos =
                            (listView.layoutManager as LinearLayoutManager).getPosition(it)
                        // Every state change updates the selection, but only a stop triggers the
                        // snap. For example, stopping with row 7 under the centre selects 7 and
                        // then smooth-scrolls to 7.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            recyclerView.smoothScrollToPosition(pos)
                        }
                        listAdapter.selectedPosition = pos
                    }
                }
            })

        }
        subTitleIndex?.let { subTitleView.setText(it) } ?: run { subTitleView.visibility = View.GONE }

        // Shows the preset row and marks it selected before any scroll event has fired.
        listView.scrollToPosition(selectedIndex)
        listAdapter.selectedPosition = selectedIndex
    }


}
