/*
 * Finds doctors by specialty or symptom and loads a doctor's profile. It also fetches a doctor's
 * bookable days over a range and the time slots within one day.
 */
package com.mitavik.ad.s1.domain.repository.doctor

import com.mitavik.ad.s1.domain.models.doctor.DaySlot
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.doctor.DoctorProfile
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot
import com.mitavik.ad.s1.domain.models.specialties.Specialty

interface DoctorsRepository {

    /**
     * Calls to this method raise a compiler warning that points to getDoctorsBySpecialty.
     */
    @Deprecated(
        message = "Use getDoctorsBySpecialty()"
    )
    suspend fun getEmergencyDoctors(): List<Doctor>

    suspend fun getDoctorsBySpecialty(specialty: Specialty): List<Doctor>
    /**
     * symptomId may be null.
     */
    suspend fun getDoctorsBySymptom(symptomId: Int?): List<Doctor>
    /**
     * Returns null when no profile is available for the id.
     */
    suspend fun getDoctorById(id: Int): DoctorProfile?
    suspend fun getDoctorDateSlots(
        doctorId: Int,
        dayStart: String,
        dayEnd: String
    ): List<DaySlot>

    /**
     * day is a String in the same form the implementation expects for dayStart and dayEnd.
     */
    suspend fun getDoctorTimeSlots(doctorId: Int, day: String): List<TimeSlot>
}
