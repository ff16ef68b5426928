/*
 * Backs the address form: it builds an address from the form fields, sends it through
 * AddressInteractor on the IO context, and reports the outcome through observable events. Each
 * operation calls startProgress before launching its coroutine and stopProgress when that
 * coroutine finishes. A successful add or update posts its own Unit event. An ApiErrorException
 * that carries a message becomes the text of showAlertEvent. A new address takes its coordinates
 * from the navigation args held in argsLive.
 */
package com.mitavik.ad.s1.presentation.view.address.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.ApiErrorException
import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.domain.interactors.addresses.AddressInteractor
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddAddressViewModel(
    private val addressInteractor: AddressInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<AddAddressFormFragmentArgs>(coroutineContextProvider) {

    /**
     * These events and deleteAddressLiveData are posted with postValue from coroutines running on
     * the IO context.
     */
    val addressAddedEvent = SingleLiveEvent<Unit>()
    val addressUpdatedEvent = SingleLiveEvent<Unit>()
    val showAlertEvent = SingleLiveEvent<String>()
    val deleteAddressLiveData = MutableLiveData<Address>()

    init {
        viewModelScope.launch {
            argsLive.asFlow().collect {
            }
        }
    }

    /**
     * Saves a new address. stopProgress sits in finally, so it runs whether addAddress returns or
     * throws.
     */
    fun onSaveAddressClick(
        addressLabel: String,
        addressLine1: String,
        addressLine2: String, isDefault: Boolean
    ) {

        startProgress()


        // A new address is sent with id -1 and empty notes. Its coordinates come from the
        // navigation args, so a save before args arrive throws on the `!!`.
        val address = Address(
            id = -1,
            isDefault = isDefault,
            label = addressLabel,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            notes = "",
            lat = (this.argsLive.value!! as AddAddressFormFragmentArgs).latLng.latitude,
            lng = (this.argsLive.value!! as AddAddressFormFragmentArgs).latLng.longitude
        )


        // The handler from BaseViewModel is combined with the provider's IO context; any exception
        // other than ApiErrorException leaves this block after finally has run.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            try {
                addressInteractor.addAddress(address)
                addressAddedEvent.postValue(Unit)
            } catch (e: ApiErrorException) {
                // An ApiErrorException whose errorMessage is null ends with progress stopped but
                // with no alert and no added event.
                if (e.errorMessage != null) showAlertEvent.postValue(e.errorMessage)
            } finally {
                stopProgress()
            }
        }
    }


    /**
     * Unlike a save, this builds the AddressDto directly, using the id and coordinates the caller
     * passes in and mapping the label to the DTO's name field; notes are always sent empty.
     */
    fun onEditAddressClick(
        id: Int,
        addressLabel: String,
        addressLine1: String,
        addressLine2: String, isDefault: Boolean, lat: Double, lng: Double
    ) {

        startProgress()


        val addressDto = AddressDto(
            id = id,
            isDefault = isDefault,
            name = addressLabel,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            notes = "",
            lat = lat,
            lng = lng
        )


        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            try {
                addressInteractor.updateAddress(addressDto)
                addressUpdatedEvent.postValue(Unit)
            } catch (e: ApiErrorException) {
                if (e.errorMessage != null) showAlertEvent.postValue(e.errorMessage)
            } finally {
                stopProgress()
            }
        }
    }


    /**
     * stopProgress and the post both run on the main context, and only after deleteAddress
     * returns.
     */
    fun deleteAddress(address: Address) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            addressInteractor.deleteAddress(address)
            withContext(coroutineContextProvider.main()) {
                stopProgress()
                deleteAddressLiveData.postValue(address)
            }
        }
    }


}
