/*
 * Binds the single-item conversion contract to one address DTO and one domain address.
 */
package com.mitavik.ad.s1.data.mappers.address

import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.address.Address

interface AddressMapper: Mapper<AddressDto, Address>
