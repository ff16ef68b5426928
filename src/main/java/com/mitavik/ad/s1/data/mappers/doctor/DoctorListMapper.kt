/*
 * Narrows the generic MapperList to turn a list of doctor DTOs into domain Doctors.
 */
package com.mitavik.ad.s1.data.mappers.doctor

import com.mitavik.ad.s1.data.dto.doctor.DoctorDataDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.doctor.Doctor

interface DoctorListMapper : MapperList<List<DoctorDataDto>, List<Doctor>> {
}
