/*
 * Bottom-sheet picker whose options and selection come from the head circumference picker data
 * held by the health view model.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers

import com.mitavik.ad.s1.presentation.base.picker.PickerBottomSheet
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import org.koin.android.ext.android.inject

class HeadPicker : PickerBottomSheet() {

    /**
     * Koin resolves the view model lazily, the first time getData reads it.
     */
    private val vm: HealthViewModel by inject()

    override fun getData(): PickerLiveData {
        return vm.headCircumferencePicker
    }

}
