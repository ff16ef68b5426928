package com.mitavik.ad.s1.data.dto.doctor

/**
 * Groups the doctors under one specialty, along with its id, name and group name.
 */
data class SpecialtyDto(
    val doctors: List<DoctorDataDto>,
    val group_name: String,
    val id: Int,
    val name: String
)
