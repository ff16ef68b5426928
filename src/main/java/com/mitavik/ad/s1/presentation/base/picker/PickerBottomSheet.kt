/*
 * Shows a non-cancelable bottom sheet with a scrolling list whose centred row becomes the
 * selection, backed by a PickerLiveData that subclasses supply through getData. onViewCreated
 * builds the adapter from that data and wires a scroll listener that keeps
 * adapter.selectedPosition on the row under the list's centre. It also observes the data's status
 * and dismiss event. Confirming passes the chosen item to proceedValue, which drives updStatus and
 * dismissAction to update the button, show errors or close the sheet.
 */
package com.mitavik.ad.s1.presentation.base.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.getDp
import com.mitavik.ad.s1.util.setColor
import kotlinx.android.synthetic.main.dialog_picker.*

/**
 * Bottom sheet that lets the user pick one item from a list
 */
abstract class PickerBottomSheet : BottomSheetDialogFragment() {
    lateinit var adapter: PickerAdapter

    // Lazy, so getData runs on first access in onViewCreated, and later reads share that one
    // instance and its observers.
    internal val pickerLiveData: PickerLiveData by lazy {
        getData()
    }

    abstract fun getData(): PickerLiveData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Back presses and outside taps do not close the sheet; only cancel, confirming with
        // nothing selected, or dismissAction do.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progress.setColor(R.color.white)
        listProgress.setColor(R.color.colorPrimary)

        val items = pickerLiveData.items
        // Positions the adapter reports are scrolled to, unless they are NO_POSITION.
        adapter = PickerAdapter(items) {
            if (it != RecyclerView.NO_POSITION)
                list.smoothScrollToPosition(it)
        }

        update.setText(getData().buttonId)
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(requireContext())
        list.addItemDecoration(PickerItemDecorator(requireContext()))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Centre point of the list, where the selected row is read from.
                val posX = recyclerView.width / 2f
                val posY = recyclerView.height / 2f
                // Find the item in the middle, also trying slightly below and above it
                var view = recyclerView.findChildViewUnder(posX, posY)

                if (view == null) {
                    // If the centre lands between rows, probe half of 5.getDp() below it, then
                    // above it.
                    view = recyclerView.findChildViewUnder(posX, posY + 5.getDp() / 2)
                    if (view == null) {
                        view = recyclerView.findChildViewUnder(posX, posY - 5.getDp() / 2)
                    }
                }

                if (view != null) {
                    val position = list.layoutManager.run {
                        (this as LinearLayoutManager).getPosition(view)
                    }

                    // Scroll to the found row only once scrolling stops; during drags and flings
                    // only the highlight moves.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        recyclerView.smoothScrollToPosition(position)

                    adapter.selectedPosition = position
                }
            }
        })


        // Update texts
        title.setText(pickerLiveData.title)

        pickerLiveData.subTitle?.let {
            subTitle.setText(it)
        } ?: run {
            subTitle.visibility = View.GONE
        }

        // Start at the preselected index, which is 0 by default.
        list.scrollToPosition(pickerLiveData.selected)

        adapter.selectedPosition = pickerLiveData.selected

        cancel.setOnClickListener {
            dismiss()
        }

        // With an item selected, proceedValue gets it plus the picker data as status holder, so it
        // can post Loading, Error or dismissAction; with none, the sheet just closes.
        update.setOnClickListener {
            adapter.selected?.let {
                pickerLiveData.proceedValue(it, pickerLiveData)
            } ?: dismiss()
        }

        pickerLiveData.dismissAction.observe(viewLifecycleOwner) {
            dismiss()
        }


        // Loading clears the text and disables the button to block repeat submits; Iddle and Error
        // restore it, and Error also shows an alert.
        pickerLiveData.updStatus.observe(viewLifecycleOwner) { status ->
            if (status == UpdateStatus.Iddle) {
                progress.visibility = View.INVISIBLE
                update.setText(getData().buttonId)
                update.isEnabled = true
            } else if (status == UpdateStatus.Loading) {
                progress.visibility = View.VISIBLE
                update.text = ""
                update.isEnabled = false
            } else if (status is UpdateStatus.Error) {
                progress.visibility = View.INVISIBLE
                update.setText(getData().buttonId)
                update.isEnabled = true

                // Activity is null once the fragment is detached, and then the alert is skipped.
                activity?.apply {
                    alertOk(R.string.ui_common_error_title, getString(R.string.error))
                }
            }
        }
    }
}
