/*
 * Flattens specialty groups into a single doctor list. Each doctor is tagged with a Specialty
 * built from the group it was listed under.
 */
package com.mitavik.ad.s1.data.mappers.doctor

import com.mitavik.ad.s1.data.dto.doctor.SpecialtiesDto
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.specialties.Specialty

class SpecialtyDoctorListMapperImpl : SpecialtyDoctorListMapper {
    override fun mapData(inputData: SpecialtiesDto): List<Doctor> {
        // flatMap keeps group order and then doctor order. A doctor listed under two groups
        // therefore appears twice, once with each specialty. Every Specialty gets id 0 and active
        // true whatever the DTO holds, and a missing photo or expertise becomes an empty string.
        return inputData.specialties.flatMap { result ->
            result.doctors.map {
                Doctor(
                    id = it.id,
                    title = it.title,
                    firstName = it.first_name,
                    middleName = it.middle_name,
                    lastName = it.last_name,
                    picture = it.photo?.url ?: "",
                    specialty = Specialty(0, result.name, true),
                    gender = it.gender,
                    expertise = it.expertise ?: ""
                )
            }
        }
    }
}
