/*
 * Specializes the shared address dialog for the home address, reading addressHome from the user
 * pair's first element and wiring the home save, status and dismiss members.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.dialogs

import androidx.lifecycle.map
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel

class HomeAddressInputDialog : AddressInputDialog(
    titleRes = R.string.home_address_title,
    addressStatus = UserViewModel::updHomeAddressStatus,
    addressLd = { user.map {
        it.first.addressHome
    } },
    onSave = UserViewModel::updHomeAddress,
    dismissLd = UserViewModel::dismissHomeAddressAction
)
