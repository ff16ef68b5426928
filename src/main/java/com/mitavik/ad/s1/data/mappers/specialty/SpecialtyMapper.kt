/*
 * Declares the contract that converts one specialty DTO into a domain specialty.
 */
package com.mitavik.ad.s1.data.mappers.specialty

import com.mitavik.ad.s1.data.dto.specialties.SpecialtyDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.specialties.Specialty

interface SpecialtyMapper : Mapper<SpecialtyDataDto, Specialty> {
}
