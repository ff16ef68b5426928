/*
 * Declares the list-mapping contract that turns a list of specialty group DTOs into domain
 * specialty groups.
 */
package com.mitavik.ad.s1.data.mappers.specialty

import com.mitavik.ad.s1.data.dto.specialties.SpecialtyGroupDataDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.specialties.SpecialtyGroup

interface SpecialtyGroupListMapper : MapperList<List<SpecialtyGroupDataDto>, List<SpecialtyGroup>> {
}
