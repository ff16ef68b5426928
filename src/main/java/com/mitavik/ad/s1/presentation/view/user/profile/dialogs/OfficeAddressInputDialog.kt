package com.mitavik.ad.s1.presentation.view.user.profile.dialogs

import androidx.lifecycle.Transformations
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel

class OfficeAddressInputDialog : AddressInputDialog(
    title = R.string.office_address_title,
    addressStatusLiveData = UserViewModel::updOfficeAddressStatus,
    addressLiveData = {
        Transformations.map(user) {
            // Same mapping as the home dialog, but it picks addressWork from each user pair's
            // first element.
            it.first.addressWork
        }
    },
    updateAddressAction = UserViewModel::updateOfficeAddress,
    dismissAction = UserViewModel::dismissOfficeAddressAction
)
