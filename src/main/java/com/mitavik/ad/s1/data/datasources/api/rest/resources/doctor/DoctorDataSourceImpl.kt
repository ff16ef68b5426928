/*
 * Wraps each doctor and provider request to the authenticated REST API in a Result. Every method
 * calls one AuthApiFunctions function, awaits its response inside a block and passes that block
 * with a text label to safeApiResult, whose output is returned as is. The injected api object is
 * the only state, so calls need no particular order.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.doctor

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.doctor.DoctorDataDto
import com.mitavik.ad.s1.data.dto.doctor.SpecialtiesDto
import com.mitavik.ad.s1.data.dto.doctor.schedule.DaySlotDto

class DoctorDataSourceImpl(val authApiFunctions: AuthApiFunctions) : DoctorDataSource {

    override suspend fun getDoctorInfo(providerId: Int): Result<DoctorDataDto> = safeApiResult({
        authApiFunctions.getDoctorInfo(providerId).await()
    }, "Doctor Info")

    override suspend fun getDoctorDateSlots(
        doctorId: Int,
        dayStart: String,
        dayEnd: String,
    ): Result<List<DaySlotDto>> = safeApiResult({
        // The day bounds go through as plain strings, with no date parsing or order check here.
        authApiFunctions.getDoctorSlots(doctorId, dayStart, dayEnd).await()
    }, "Doctor Slots Api")

    // A single day is requested as a range starting and ending on that day.
    override suspend fun getDoctorTimeSlots(
        doctorId: Int,
        day: String,
    ): Result<List<DaySlotDto>> = safeApiResult({
        authApiFunctions.getDoctorSlots(doctorId, day, day).await()
    }, "Doctor Slots Time Api")

    override suspend fun getProviders(): Result<List<DoctorDataDto>> = safeApiResult({
        authApiFunctions.getProviders().await()
    }, "All Doctors")

    /**
     * This overload sends the specialty id so the server can narrow the list.
     */
    override suspend fun getProviders(specialtyId: Int): Result<List<DoctorDataDto>> = safeApiResult({
        authApiFunctions.getProviders(specialtyId).await()
    }, "All Doctors")

    /**
     * A null symptomId is passed on unchanged, and this call returns a SpecialtiesDto rather than
     * a list of doctors.
     */
    override suspend fun getProvidersBySymptom(symptomId: Int?): Result<SpecialtiesDto> = safeApiResult({
        authApiFunctions.getProvidersBySymptom(symptomId).await()
    }, "All Doctors")
}
