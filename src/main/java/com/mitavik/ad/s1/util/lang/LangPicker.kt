/*
 * A bottom-sheet picker whose entries come from the langPicker data of a UserViewModel injected
 * through Koin.
 */
package com.mitavik.ad.s1.util.lang

import com.mitavik.ad.s1.presentation.base.picker.PickerBottomSheet
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import org.koin.android.ext.android.inject

class LangPicker: PickerBottomSheet() {

    private val vm: UserViewModel by inject()

    override fun getData(): PickerLiveData = vm.langPicker
}
