/*
 * Holds the position picked on the map screen and its reverse-geocoded address. The fragment
 * writes latitude, longitude and address; onNextButtonClick turns them into navigation to the
 * address form or into a selectAddressError event.
 */
package com.mitavik.ad.s1.presentation.view.address.add

import android.location.Address

import com.google.android.gms.maps.model.LatLng
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.domain.models.address.Address as AddressModel

class MapAddAddressViewModel (

    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any>(coroutineContextProvider) {

    var address:Address? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    val selectAddressError = SingleLiveEvent<Unit>()

    /**
     * A 0.0 in either coordinate counts as no selection; for example, latitude 0.0 with longitude
     * 30.0 still raises the error. The first address line, or an empty string, becomes the form's
     * address text argument.
     */
    fun onNextButtonClick(isEdit: Boolean, addressModel: AddressModel) {
        if (latitude != 0.0 && longitude != 0.0) {
            navDirections.value =
                MapAddAddressFragmentDirections.actionMapAddAddressFragmentToAddAddressFormFragment(
                    address?.getAddressLine(0) ?:"",
                    LatLng(latitude, longitude),
                    isEdit,
                    addressModel
                )
        } else {
            selectAddressError.call()
        }

    }
}
