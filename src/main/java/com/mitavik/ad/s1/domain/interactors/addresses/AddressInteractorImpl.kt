/*
 * Implements the address operations by passing each call straight to the injected
 * AddressRepository with unchanged arguments and returning its result. It adds no caching,
 * validation or error handling, so any exception from the repository reaches the caller.
 */
package com.mitavik.ad.s1.domain.interactors.addresses

import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.data.repository.address.DaySlot
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.repository.address.AddressRepository

class AddressInteractorImpl(private val addressRepository: AddressRepository) : AddressInteractor {
    override suspend fun getAddresses(): List<Address> {
        return addressRepository.getAddresses()
    }

    override suspend fun getAvailableDeliverySlots(countryCode: String): List<DaySlot> {
        return addressRepository.getAvailableDeliverySlots(countryCode)
    }

    override suspend fun setOrderDeliveryAddress(
        deliveryAddressId: String,
        orderId: Int
    ): CheckoutOrderModel {
        return addressRepository.setOrderDeliveryAddress(deliveryAddressId,orderId)
    }

    override suspend fun addAddress(address: Address) {
       return addressRepository.addAddress(address)
    }

    /**
     * Unlike add and delete, update takes the data-layer AddressDto rather than the domain
     * Address, so callers must build the DTO themselves.
     */
    override suspend fun updateAddress(address: AddressDto) {
        return addressRepository.updateAddress(address)
    }

    override suspend fun deleteAddress(address: Address) {
        addressRepository.deleteAddress(address)
    }
}
