/*
 * A health input dialog that edits the HealthViewModel's second recreational drugs text. When that
 * text's dismiss action fires, it closes itself and then signals the first recreational drugs text
 * to close as well.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers

import android.os.Bundle
import android.view.View
import com.mitavik.ad.s1.presentation.base.text.BaseHealthInputDialog
import com.mitavik.ad.s1.presentation.base.text.TextLiveData
import com.mitavik.ad.s1.presentation.view.health.HealthViewModel
import org.koin.android.ext.android.inject

class RecreationalDrugsSecondPicker: BaseHealthInputDialog() {
    private val vm: HealthViewModel by inject()
    override fun getData(): TextLiveData {
        return vm.recreationalDrugsSecondText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears observers already registered under this view's lifecycle owner, so each dismiss
        // emission is handled only once.
        vm.recreationalDrugsSecondText.dismissAction.removeObservers(viewLifecycleOwner)
        vm.recreationalDrugsSecondText.dismissAction.observe( viewLifecycleOwner) {
            dismiss()
            // Posts a new value after this dialog dismisses, so anything observing the first
            // text's dismiss action closes next.
            vm.recreationalDrugsFirstText.dismissAction.value = Any()
        }
    }
}
