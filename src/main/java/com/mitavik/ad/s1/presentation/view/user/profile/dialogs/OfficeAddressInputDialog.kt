/*
 * Specializes the shared address dialog for the office address, reading addressWork from the user
 * pair's first element and wiring the office save, status and dismiss members.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.dialogs

import androidx.lifecycle.map
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel

class OfficeAddressInputDialog : AddressInputDialog(
    titleRes = R.string.office_address_title,
    addressStatus = UserViewModel::updOfficeAddressStatus,
    addressLd = {
        user.map {
            it.first.addressWork
        }
    },
    onSave = UserViewModel::updateOfficeAddress,
    dismissLd = UserViewModel::dismissOfficeAddressAction
)
