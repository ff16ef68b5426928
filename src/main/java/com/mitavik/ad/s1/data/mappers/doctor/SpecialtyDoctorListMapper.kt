/*
 * Narrows the generic Mapper to flatten a SpecialtiesDto into one list of domain Doctors.
 */
package com.mitavik.ad.s1.data.mappers.doctor

import com.mitavik.ad.s1.data.dto.doctor.SpecialtiesDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.doctor.Doctor

interface SpecialtyDoctorListMapper : Mapper<SpecialtiesDto, List<Doctor>> {
}
