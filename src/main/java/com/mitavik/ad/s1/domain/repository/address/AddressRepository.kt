/*
 * Declares suspend operations for a user's delivery addresses: adding, listing, updating and
 * deleting them, fetching delivery day slots for a country code, and setting an order's delivery
 * address, which returns the resulting checkout order.
 */
package com.mitavik.ad.s1.domain.repository.address

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.data.repository.address.DaySlot
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel

interface AddressRepository {
    suspend fun addAddress(address: Address)
    suspend fun getAddresses(): List<Address>
    /**
     * Unlike add and delete, which take the domain Address, this call takes the AddressDto from
     * the data package.
     */
    suspend fun updateAddress(address: AddressDto)
    suspend fun deleteAddress(address: Address): Result<Any>
    suspend fun getAvailableDeliverySlots(countryCode: String): List<DaySlot>
    /**
     * The address is passed as a String id while the order is an Int id.
     */
    suspend fun setOrderDeliveryAddress(
        deliveryAddressId: String,
        orderId: Int,
    ): CheckoutOrderModel
}
