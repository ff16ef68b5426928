/*
 * Implements the doctor queries by passing each call unchanged to a single DoctorsRepository. It
 * adds no caching, mapping or error handling, so nulls and exceptions from the repository reach
 * callers as they are.
 */
package com.mitavik.ad.s1.domain.interactors.doctors

import com.mitavik.ad.s1.domain.models.doctor.DaySlot
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.doctor.DoctorProfile
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot
import com.mitavik.ad.s1.domain.models.specialties.Specialty
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository

class DoctorsInteractorImpl(
    private val doctorsRepository: DoctorsRepository,
) : DoctorsInteractor {
    override suspend fun getDoctorsBySpecialty(specialty: Specialty): List<Doctor>? =
        doctorsRepository.getDoctorsBySpecialty(specialty)

    override suspend fun getDoctorById(id: Int): DoctorProfile? =
        doctorsRepository.getDoctorById(id)

    /**
     * A null symptomId is passed through as is, and the repository decides what it means.
     */
    override suspend fun getDoctorsBySymptom(symptomId: Int?): List<Doctor>? =
        doctorsRepository.getDoctorsBySymptom(symptomId)

    override suspend fun getDoctorTimeSlots(doctorId: Int, day: String): List<TimeSlot> =
        doctorsRepository.getDoctorTimeSlots(doctorId, day)

    /**
     * Both day strings go to the repository untouched, and their order and format are not checked
     * here.
     */
    override suspend fun getDoctorDateSlots(doctorId: Int, dayStart: String, dayEnd: String): List<DaySlot> =
        doctorsRepository.getDoctorDateSlots(doctorId, dayStart, dayEnd)


}
