/*
 * Turns doctor DTOs into domain Doctor objects, either one at a time or as a whole list. It
 * implements both mapper interfaces, so one instance can be injected wherever either is expected.
 */
package com.mitavik.ad.s1.data.mappers.doctor

import com.mitavik.ad.s1.data.dto.doctor.DoctorDataDto
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.specialties.Specialty

class DoctorMapperImpl : DoctorListMapper, DoctorMapper {
    /**
     * Each element goes through the single-item overload below, so list and single mapping always
     * produce the same Doctor. An empty input gives an empty list. Kotlin picks the overload from
     * the argument's static type.
     */
    override fun mapData(inputData: List<DoctorDataDto>): List<Doctor> {
        return inputData.map {
            mapData(it)
        }
    }

    override fun mapData(inputData: DoctorDataDto): Doctor {
        // picture is always empty here. A null specialty stays null.
        return Doctor(
            id = inputData.id,
            title = inputData.title,
            firstName = inputData.first_name,
            middleName = inputData.middle_name,
            lastName = inputData.last_name,
            specialty = inputData.specialty?.let {

                // Only the id, name and active flag of the DTO specialty are carried into the
                // domain Specialty.
                Specialty(
                    it.id,
                    it.name,
                    it.active
                )
            },
            picture = "",
            gender = inputData.gender,
            name = inputData.name
        )
    }
}
