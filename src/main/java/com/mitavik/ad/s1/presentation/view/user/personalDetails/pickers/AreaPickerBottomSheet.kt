/*
 * Shows a list in a bottom sheet and treats whichever row sits at the list's vertical centre as
 * selected, while subclasses supply the PickerLiveData through getData. That object provides the
 * items, the starting selected index, a proceedValue callback run on save, and a dismissAction the
 * sheet observes to close itself. Scroll-state changes keep the adapter's selectedPosition on the
 * centred row. Save hands the adapter's selected item onward, while cancel or an empty selection
 * just dismisses.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.picker.PickerAdapter
import com.mitavik.ad.s1.presentation.base.picker.PickerItemDecorator
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.util.getDp
import kotlinx.android.synthetic.main.dialog_area.*

abstract class AreaPickerBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_area, container, false)
    }

    // Computed on first access, which happens in onViewCreated, so every later use in this view
    // shares the same PickerLiveData instance.
    internal val pickerLiveData by lazy {
        getData()
    }

    abstract fun getData(): PickerLiveData

    lateinit var adapter: PickerAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping a row does not select it directly; it only scrolls the row toward the centre,
        // and the scroll listener below then marks it selected. NO_POSITION is skipped because it
        // is not a valid scroll target.
        adapter = PickerAdapter(
            items = pickerLiveData.items,
            onOptionClick = { index ->
                if (index != RecyclerView.NO_POSITION)
                    list.smoothScrollToPosition(index)
            }
        )
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(requireContext())
        list.addItemDecoration(PickerItemDecorator(requireContext()))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Look for the item at the list's centre, then slightly below and above it
                val view = recyclerView.findChildViewUnder(recyclerView.width / 2F, recyclerView.height / 2F)
                    ?: recyclerView.findChildViewUnder(
                        recyclerView.width / 2F,
                        recyclerView.height / 2F + getDp(5) / 2
                    )
                    ?: recyclerView.findChildViewUnder(
                        recyclerView.width / 2F,
                        recyclerView.height / 2F - getDp(5) / 2
                    )

                if (view != null) {
                    // The adapter position is read through the layout manager, so it indexes the
                    // same items list the adapter was built with.
                    var position: Int = (list.layoutManager as LinearLayoutManager).getPosition(view)
                    // Once scrolling stops, smooth-scrolling to the found row settles it in place.
                    // The selection itself is updated on every state change, not only at rest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.smoothScrollToPosition(position)
                    }
                    adapter.selectedPosition = position
                }
            }
        })

        // Jumps without animation to the stored selection so the sheet opens on it, and marks the
        // same index in the adapter, because no scroll event may fire yet.
        list.scrollToPosition(pickerLiveData.selected)
        adapter.selectedPosition = pickerLiveData.selected

        cancel.setOnClickListener {
            dismiss()
        }

        save.setOnClickListener {
            val it = adapter.selected
            if (it == null) {
                dismiss()
            } else {
                // The chosen item and the PickerLiveData itself are passed on. The sheet stays
                // open until dismissAction emits.
                pickerLiveData.proceedValue.invoke(it, pickerLiveData)
            }
        }

        // Tied to viewLifecycleOwner, so this observer is removed when the sheet's view is
        // destroyed.
        pickerLiveData.dismissAction.observe(viewLifecycleOwner) {
            dismiss()
        }

    }
}
