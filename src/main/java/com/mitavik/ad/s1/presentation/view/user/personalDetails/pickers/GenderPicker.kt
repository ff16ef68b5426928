/*
 * Supplies the base PickerBottomSheet with gender options by returning the LiveData that the
 * injected personal-details view model builds in getGenderPicker.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers

import com.mitavik.ad.s1.presentation.base.picker.PickerBottomSheet
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.view.user.personalDetails.EnterPersonalDatailsViewModel
import org.koin.android.ext.android.inject

class GenderPicker : PickerBottomSheet() {
    private val vm: EnterPersonalDatailsViewModel by inject()

    override fun getData(): PickerLiveData {
        return vm.getGenderPicker()
    }
}
