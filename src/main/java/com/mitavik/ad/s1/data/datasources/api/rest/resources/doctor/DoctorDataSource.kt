/*
 * Suspending doctor lookups that wrap each reply in a Result, following the doctor endpoints plus
 * a single-day slot query.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.doctor

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.doctor.DoctorDataDto
import com.mitavik.ad.s1.data.dto.doctor.SpecialtiesDto
import com.mitavik.ad.s1.data.dto.doctor.schedule.DaySlotDto

interface DoctorDataSource{
   suspend fun getProviders(specialtyId: Int): Result<List<DoctorDataDto>>
   suspend fun getProviders(): Result<List<DoctorDataDto>>
   suspend fun getDoctorInfo(providerId: Int): Result<DoctorDataDto>
   /**
    * This takes one day, while getDoctorDateSlots takes a start and an end day; both return
    * per-day slot lists.
    */
   suspend fun getDoctorTimeSlots(doctorId: Int, day: String): Result<List<DaySlotDto>>
   suspend fun getDoctorDateSlots(doctorId: Int, dayStart: String, dayEnd: String): Result<List<DaySlotDto>>
   suspend fun getProvidersBySymptom(symptomId: Int?): Result<SpecialtiesDto>
}
