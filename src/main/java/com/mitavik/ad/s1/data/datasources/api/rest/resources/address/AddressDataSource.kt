/*
 * Exposes address operations as suspend functions that return the responseEnvelope Result type
 * instead of raw Retrofit responses.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.address

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.domain.models.address.DaySlotDto

interface AddressDataSource{
     suspend fun getAddresses(): Result<List<AddressDto>>
     suspend fun getAvailableDeliverySlots(countryCode:String): Result<List<DaySlotDto>>
     /**
      * The address id is a String because it goes into a string map body, while the order id goes
      * into the path.
      */
     suspend fun setOrderDeliveryAddress(deliveryAddressId:String, orderId: Int): Result<CheckoutOrderDto>
     suspend fun addAddress( label: String, addressLine1: String, addressLine2: String, phoneNumber: String, notes: String, lat: Double, lng: Double, isDefault: Boolean): Result<Unit>
     suspend fun updateAddress(id: Int, addressDto: AddressDto): Result<Any>
     /**
      * Takes the whole Address, though only its id is sent.
      */
     suspend fun deleteAddress(address: Address): Result<Any>
}
