package com.mitavik.ad.s1.data.repository.address

import com.mitavik.ad.s1.data.datasources.api.rest.resources.address.AddressDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.data.mappers.address.AddressListMapper
import com.mitavik.ad.s1.data.mappers.address.DeliveryTimeSlotMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderMapper
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.domain.models.address.DaySlotDto
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.repository.address.AddressRepository

/**
 * Converts data-source Result values into domain models. Most calls report failure by throwing,
 * but deleteAddress returns a Result instead.
 */
class AddressRepositoryImpl(
    private val addressDataSource: AddressDataSource,
    private val addressMapper: AddressListMapper,
    private val checkoutOrderMapper: CheckoutOrderMapper,
    private val deliveryTimeSlotMapper: DeliveryTimeSlotMapper
) : AddressRepository {


    override suspend fun getAddresses(): List<Address> {
        val addresses = addressDataSource.getAddresses()
        // An error rethrows the data source's own exception. A success with a null body throws
        // EmptyBodyException, so callers never receive null.
        return when (addresses) {
            is Result.Error -> throw addresses.exception
            is Result.Success -> addresses.data?.let {
                return addressMapper.mapData(it)
            } ?: run { throw EmptyBodyException() }
        }
    }

    /**
     * Fetches a list of available delivery slots and maps the DTOs into a sorted list.
     *
     * This method retrieves time slot data from the data source, maps each [DaySlotDto]
     * into a [DaySlot] model, and sorts the resulting list by the date of each slot.
     *
     * It is declared with the `suspend` modifier to be called from coroutines.
     *
     * @param countryCode The code of the country for which the delivery slots are requested.
     * @return A sorted [List] of [DaySlot] objects. Returns an empty list if the result from
     *         the data source is an error or has no data.
     *
     */
    override suspend fun getAvailableDeliverySlots(countryCode: String): List<DaySlot> {
        val result: Result<List<DaySlotDto>> =
            addressDataSource.getAvailableDeliverySlots(countryCode)

        return when (result) {
            is Result.Error -> {
                result.exception
                emptyList()
            }

            is Result.Success -> {
                // Each day is mapped and then ordered by ascending date, earliest first. An empty
                // body list gives an empty list.
                result.data?.map {
                    deliveryTimeSlotMapper.mapData(it)
                }?.sortedBy {
                    it.date
                } ?: run {
                    EmptyBodyException()
                    emptyList()
                }
            }
        }
    }

    override suspend fun setOrderDeliveryAddress(
        deliveryAddressId: String,
        orderId: Int
    ): CheckoutOrderModel {
        val orderDto = addressDataSource.setOrderDeliveryAddress(deliveryAddressId, orderId)
        return when (orderDto) {
            is Result.Error -> throw orderDto.exception
            is Result.Success -> orderDto.data?.let {
                checkoutOrderMapper.mapData(it)
            } ?: run { throw EmptyBodyException() }
        }
    }

    override suspend fun addAddress(address: Address) {
        // The fourth argument is always sent as an empty string. The address id is not passed.
        when (val result = addressDataSource.addAddress(
            address.label,
            address.addressLine1,
            address.addressLine2,
            "",
            address.notes,
            address.lat,
            address.lng,
            address.isDefault
        )) {
            is Result.Error -> throw result.exception
            is Result.Success -> result.data?.let {
                // Success needs a non-null body even though its content is discarded; a null body
                // throws EmptyBodyException.
                return
            } ?: run { throw EmptyBodyException() }
        }
    }

    override suspend fun updateAddress(addressDto: AddressDto) {
        // The id is read from the DTO and sent alongside the whole DTO.
        when (val result = addressDataSource.updateAddress(
            addressDto.id,
            addressDto
        )) {
            is Result.Error -> throw result.exception
            is Result.Success -> result.data?.let {
                return
            } ?: run { throw EmptyBodyException() }
        }
    }

    override suspend fun deleteAddress(address: Address): Result<Any> {
      // Failures come back as a Result.Error and are not thrown. Success data is replaced with a
      // bare Any, so callers learn only whether the delete succeeded.
      return  when(val result = addressDataSource.deleteAddress(address)){
            is Result.Error -> Result.Error(result.exception)
            is Result.Success -> Result.Success(Any())
        }
    }

}
