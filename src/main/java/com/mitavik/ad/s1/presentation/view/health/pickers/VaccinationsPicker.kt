/*
 * A health input dialog whose only customisation is getData, which hands the base
 * BaseHealthInputDialog the HealthViewModel's vaccinations text to display and edit.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers

import com.mitavik.ad.s1.presentation.base.text.BaseHealthInputDialog
import com.mitavik.ad.s1.presentation.base.text.TextLiveData
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import org.koin.android.ext.android.inject

class VaccinationsPicker: BaseHealthInputDialog() {
    private val vm: HealthViewModel by inject()

    override fun getData(): TextLiveData {
        return vm.vaccinationsText
    }
}
