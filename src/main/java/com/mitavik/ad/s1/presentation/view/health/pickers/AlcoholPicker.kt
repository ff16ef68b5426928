/*
 * Bottom-sheet picker whose options and chosen value come from the alcohol picker data held by the
 * health view model.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers

import com.mitavik.ad.s1.presentation.base.picker.PickerBottomSheet
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import org.koin.android.ext.android.inject

class AlcoholPicker : PickerBottomSheet() {

    /**
     * Koin resolves the view model lazily, the first time getData reads it.
     */
    private val vm: HealthViewModel by inject()

    override fun getData(): PickerLiveData {
        return vm.alcoholPicker
    }

}
