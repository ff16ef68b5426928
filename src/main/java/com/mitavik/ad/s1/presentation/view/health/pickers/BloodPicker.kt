/*
 * Two-value bottom-sheet picker that takes its data from the health view model's blood pressure
 * data, exposed through the overridden data property.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers

import com.mitavik.ad.s1.presentation.base.doublePicker.DoublePickerBottomSheet
import com.mitavik.ad.s1.presentation.base.doublePicker.DoublePickerLiveData
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import org.koin.android.ext.android.inject

class BloodPicker : DoublePickerBottomSheet() {

    private val vm: HealthViewModel by inject()

    /**
     * The getter reads the view model each time it is accessed rather than keeping its own copy.
     */
    override val data: DoublePickerLiveData
        get() = vm.bloodPleasureData
}
