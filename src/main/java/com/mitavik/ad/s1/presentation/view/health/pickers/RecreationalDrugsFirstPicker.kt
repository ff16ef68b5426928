/*
 * Bottom-sheet picker for the first recreational drugs question. It keeps the base picker's data
 * source but takes over the update button. A "false" answer is applied at once, and any other
 * answer opens the second picker.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.picker.PickerBottomSheet
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import org.koin.android.ext.android.inject

class RecreationalDrugsFirstPicker : PickerBottomSheet() {

    private val vm: HealthViewModel by inject()

    override fun getData(): PickerLiveData {
        return vm.recreationalDrugsFirstText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so this listener replaces any listener the base
        // class set on the same button.
        requireView().findViewById<Button>(R.id.update).setOnClickListener {
            val selected = adapter.selected
            // With nothing selected, the sheet just closes and no value is passed on.
            if (selected == null) {
                dismiss()
                return@setOnClickListener
            }
            // "false" is applied directly; any other answer asks for details on the second picker
            if (selected.value == "false") {
                // The selection and this picker's live data go to the live data's own proceedValue
                // callback.
                pickerLiveData.proceedValue.invoke(selected, pickerLiveData)
            } else {
                // Nothing is applied before navigating, and this call passes only the action id,
                // not the selection.
                findNavController().navigate(R.id.action_recreationalDrugsFirstPicker_to_recreationalDrugsSecondPicker)
            }
        }
    }

}
