/*
 * Text input dialog that edits the medications text held by the health view model, which it hands
 * to its base dialog through getData.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers

import com.mitavik.ad.s1.presentation.base.text.BaseHealthInputDialog
import com.mitavik.ad.s1.presentation.base.text.TextLiveData
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import org.koin.android.ext.android.inject

class MedicationsPicker : BaseHealthInputDialog() {

    /**
     * Koin resolves this lazily, on the first read.
     */
    private val vm: HealthViewModel by inject()

    override fun getData(): TextLiveData {
        return vm.medicationsText
    }

}
