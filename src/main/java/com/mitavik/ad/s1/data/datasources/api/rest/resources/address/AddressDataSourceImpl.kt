/*
 * Implements AddressDataSource on top of the combined authenticated API. Each method wraps the
 * matching AddressApi call and its await in a lambda. It hands that lambda to safeApiResult
 * together with a text label naming the operation. No state is kept between calls.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.address

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.domain.models.address.DaySlotDto

class AddressDataSourceImpl(val api: AuthApiFunctions) : AddressDataSource {
    override suspend fun getAddresses(): Result<List<AddressDto>> {
        // The call is passed as a lambda rather than awaited here, so safeApiResult invokes it
        // itself. The place string is only a label for that helper.
        return safeApiResult(
            call = { api.getAddresses().await() },
            place = "Addresses Api"
        )
    }

    override suspend fun getAvailableDeliverySlots(countryCode:String): Result<List<DaySlotDto>> {
        return safeApiResult(
            call = { api.getDeliveryTimeSlots(countryCode).await() },
            place = "get available delivery slots Api"
        )
    }

    override suspend fun setOrderDeliveryAddress(deliveryAddressId:String, orderId: Int): Result<CheckoutOrderDto> {
        // Builds the one-entry body sent by setDeliveryOrderAddressAsync. For example, address
        // "12" with order 5 sends {delivery_address_id: "12"} to orders/5/set_delivery_address.
        val hashMap=HashMap<String, String>()
        hashMap["delivery_address_id"]=deliveryAddressId
        return safeApiResult(
            call = { api.setDeliveryOrderAddressAsync(orderId,hashMap).await() },
            place = "Set Order delivery address api"
        )
    }

    override suspend fun addAddress(
        label: String,
        addressLine1: String,
        addressLine2: String,
        phoneNumber: String,
        notes: String,
        lat: Double,
        lng: Double,
        isDefault: Boolean
    ): Result<Unit> {
        // Arguments are forwarded in the order AddressApi.addAddress declares its form fields.
        // Swapping two String parameters here would send values under the wrong field names
        // without a compile error.
        return safeApiResult(
            call = {
                api.addAddress(
                    label,
                    addressLine1,
                    addressLine2,
                    phoneNumber,
                    notes,
                    lat,
                    lng,
                    isDefault
                ).await()
            },
            place = "Add Address Api"
        )
    }

    override suspend fun updateAddress(id: Int, addressDto: AddressDto): Result<Any> {
        return safeApiResult(
            call = { api.updateAddress(id,addressDto).await() },
            place = "Update Address Api"
        )
    }

    /**
     * Only address.id reaches the server, and the other Address fields are ignored.
     */
    override suspend fun deleteAddress(address: Address): Result<Unit> {
        return safeApiResult(
            call = { api.deleteAddress(address.id).await() },
            place = "Delete Address Api"
        )
    }
}
