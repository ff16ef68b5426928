package com.mitavik.ad.s1.presentation.view.user.profile.dialogs

import androidx.lifecycle.Transformations
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel

class HomeAddressInputDialog : AddressInputDialog(
    title = R.string.home_address_title,
    addressStatusLiveData = UserViewModel::updHomeAddressStatus,
    addressLiveData = { Transformations.map(user) {
        // Each user emission maps to its home address, read from the pair's first element.
        it.first.addressHome
    } },
    updateAddressAction = UserViewModel::updHomeAddress,
    dismissAction = UserViewModel::dismissHomeAddressAction
)
