/*
 * Narrows the generic Mapper to turn one doctor DTO into a detailed DoctorProfile.
 */
package com.mitavik.ad.s1.data.mappers.doctor

import com.mitavik.ad.s1.data.dto.doctor.DoctorDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.doctor.DoctorProfile

interface DoctorProfileMapper : Mapper<DoctorDataDto, DoctorProfile> {
}
