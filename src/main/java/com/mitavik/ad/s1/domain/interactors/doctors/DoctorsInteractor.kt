/*
 * Declares the suspending doctor queries the domain layer offers: lookups by specialty, by id or
 * by symptom, plus appointment slots for one day or for a range of days.
 */
package com.mitavik.ad.s1.domain.interactors.doctors

import com.mitavik.ad.s1.domain.models.doctor.DaySlot
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.doctor.DoctorProfile
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot
import com.mitavik.ad.s1.domain.models.specialties.Specialty

interface DoctorsInteractor {

    /**
     * Doctor list results may be null, while both slot queries return non-null lists.
     */
    suspend fun getDoctorsBySpecialty(specialty: Specialty): List<Doctor>?

    suspend fun getDoctorById(id: Int): DoctorProfile?

    suspend fun getDoctorsBySymptom(symptomId: Int?): List<Doctor>?

    suspend fun getDoctorTimeSlots(doctorId: Int, day: String): List<TimeSlot>

    /**
     * Range version of the slot query, bounded by two day strings instead of one.
     */
    suspend fun getDoctorDateSlots(
        doctorId: Int,
        dayStart: String,
        dayEnd: String
    ): List<DaySlot>


}
