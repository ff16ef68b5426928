/*
 * Loads, assigns and deletes delivery addresses through AddressInteractor on the IO context, and
 * publishes each result to its own LiveData for the screen to observe. Each operation calls
 * startProgress before launching, and calls stopProgress only after the interactor call has
 * returned.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.addresses.AddressInteractor
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressesViewModel(
    private val addressInteractor: AddressInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any>(
    coroutineContextProvider
) {

    /**
     * Holds the latest full list returned by the interactor.
     */
    val addressesLiveData: MutableLiveData<List<Address>> = MutableLiveData()
    val deleteAddressLiveData: MutableLiveData<Address> = MutableLiveData()
    val updateAddress = MutableLiveData<CheckoutOrderModel>()
    fun getAddresses() {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val addresses = addressInteractor.getAddresses()
            // postValue can be called from the IO thread, so the list is published without
            // switching to the main context.
            addressesLiveData.postValue(addresses)
            stopProgress()
        }
    }
    fun saveAddress(deliveryId: String, orderId: Int) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val response = addressInteractor.setOrderDeliveryAddress(deliveryId, orderId)
            // Switches to the main context before stopping progress; postValue still queues
            // delivery to observers.
            withContext(coroutineContextProvider.main()) {
                stopProgress()
                updateAddress.postValue(response)
            }
        }
    }

    fun deleteAddress(address: Address) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            addressInteractor.deleteAddress(address)
            withContext(coroutineContextProvider.main()) {
                stopProgress()
                // Posts back the same Address object that was passed in, once the delete call has
                // returned.
                deleteAddressLiveData.postValue(address)
            }
        }
    }

}
