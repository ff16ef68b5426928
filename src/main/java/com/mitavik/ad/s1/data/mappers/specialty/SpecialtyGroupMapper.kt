/*
 * Declares the single-item contract that converts one specialty group DTO into a domain specialty
 * group.
 */
package com.mitavik.ad.s1.data.mappers.specialty

import com.mitavik.ad.s1.data.dto.specialties.SpecialtyGroupDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.specialties.SpecialtyGroup

interface SpecialtyGroupMapper : Mapper<SpecialtyGroupDataDto, SpecialtyGroup> {
}
