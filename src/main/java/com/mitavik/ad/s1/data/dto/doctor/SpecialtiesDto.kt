package com.mitavik.ad.s1.data.dto.doctor

/**
 * Wraps a list of specialties, each carrying its own doctors.
 */
data class SpecialtiesDto(
    val specialties:List<SpecialtyDto>
)
