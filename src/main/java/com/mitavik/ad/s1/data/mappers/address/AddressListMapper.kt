/*
 * Binds the list conversion contract to address DTO lists and domain address lists.
 */
package com.mitavik.ad.s1.data.mappers.address

import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.address.Address

interface AddressListMapper: MapperList<List<AddressDto>, List<Address>>
