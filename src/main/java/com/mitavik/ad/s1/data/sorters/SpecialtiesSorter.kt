/*
 * Narrows the generic Sorter to specialty group DTOs under its own type.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.specialties.SpecialtyGroupDataDto

interface SpecialtiesSorter : Sorter<SpecialtyGroupDataDto>
