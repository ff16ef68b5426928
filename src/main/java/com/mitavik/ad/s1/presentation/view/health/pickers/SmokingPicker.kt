/*
 * A bottom sheet picker whose only customisation is getData, which hands the base
 * PickerBottomSheet the HealthViewModel's smoking picker data to display and edit.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers

import com.mitavik.ad.s1.presentation.base.picker.PickerBottomSheet
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import org.koin.android.ext.android.inject

class SmokingPicker: PickerBottomSheet() {
    private val vm: HealthViewModel by inject()

    override fun getData(): PickerLiveData {
        return vm.smokingPicker
    }
}
