/*
 * A bottom-sheet area picker whose list and callbacks all come from the injected personal-details
 * view model's area picker data.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers

import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.view.user.personalDetails.EnterPersonalDatailsViewModel
import org.koin.android.ext.android.inject

class AreaPicker : AreaPickerBottomSheet() {
    private val vm: EnterPersonalDatailsViewModel by inject()

    override fun getData(): PickerLiveData {
        return vm.getAreaPicker()
    }
}
