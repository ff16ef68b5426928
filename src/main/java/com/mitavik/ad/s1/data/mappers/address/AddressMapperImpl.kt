/*
 * Converts address DTOs to domain addresses, singly or in lists, with the list form calling the
 * single form once per element.
 */
package com.mitavik.ad.s1.data.mappers.address

import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.domain.models.address.Address

class AddressMapperImpl : AddressMapper, AddressListMapper {

    override fun mapData(inputData: AddressDto): Address {
        // Null fields become neutral values: false for the default flag, empty strings for text
        // and 0.0 for coordinates; the DTO's name becomes label.
        return Address(
            id = inputData.id,
            isDefault = inputData.isDefault ?: false,
            label = inputData.name ?: "",
            addressLine1 = inputData.addressLine1 ?: "",
            addressLine2 = inputData.addressLine2 ?: "",
            notes = inputData.notes ?: "",
            lat = inputData.lat ?: 0.0,
            lng = inputData.lng ?: 0.0,
            inputData.isDefault ?: false,
        )
    }

    override fun mapData(inputData: List<AddressDto>): List<Address> {
        return inputData.map {
            mapData(it)
        }
    }
}
