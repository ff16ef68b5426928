/*
 * Gives the shared bottom-sheet picker a two-entry gender list. On selection it posts the item's
 * value ("M" or "F") as a fragment result under GENDER_SELECTED, then asks the sheet to close
 * through dismissAction.
 */
package com.mitavik.ad.s1.presentation.view.children.pickers

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.picker.ListableItem
import com.mitavik.ad.s1.presentation.base.picker.PickerBottomSheet
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.base.picker.ServerRequestLiveData

class GenderPicker : PickerBottomSheet() {
    companion object {
        const val GENDER_SELECTED = "gender_selected"
        const val SELECTED_GENDER_KEY = "selected_gender"
    }

    /**
     * getString needs an attached context, so this must only be called while the fragment is
     * attached.
     */
    override fun getData(): PickerLiveData {
        return PickerLiveData(
            R.string.gender,
            listOf(
                ListableItem(getString(R.string.gender_male), "M"),
                ListableItem(getString(R.string.gender_female), "F")

            ),
            null,
            0,

            proceedValue = { item: ListableItem, data: ServerRequestLiveData ->
                setFragmentResult(GENDER_SELECTED, bundleOf(SELECTED_GENDER_KEY to item.value))
                data.dismissAction.postValue(Any())
            }
        )
    }
}
