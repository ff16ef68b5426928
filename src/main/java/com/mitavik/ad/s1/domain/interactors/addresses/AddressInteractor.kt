/*
 * Declares suspend operations to list, add, update and delete addresses, fetch delivery slots for
 * a country code, and attach a delivery address to an order, which returns the checkout order.
 */
package com.mitavik.ad.s1.domain.interactors.addresses

import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.data.repository.address.DaySlot
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel

interface AddressInteractor {
    suspend fun getAddresses(): List<Address>
    suspend fun getAvailableDeliverySlots(countryCode: String): List<DaySlot>
    suspend fun setOrderDeliveryAddress(deliveryAddressId: String,orderId: Int): CheckoutOrderModel
    suspend fun addAddress(address: Address)
    suspend fun updateAddress(address: AddressDto)
    suspend fun deleteAddress(address: Address)
}
