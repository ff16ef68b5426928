/*
 * Bottom-sheet picker whose options come from the genderPicker data of a Koin-injected
 * UserViewModel, handed to the PickerBottomSheet base through getData.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.pickers

import com.mitavik.ad.s1.presentation.base.picker.PickerBottomSheet
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import org.koin.android.ext.android.inject

class GenderPicker : PickerBottomSheet() {

    override fun getData(): PickerLiveData {
        return vmEditProfile.genderPicker
    }

    private val vmEditProfile: UserViewModel by inject()
}
