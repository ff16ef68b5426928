/*
 * Turns doctor data-source calls into domain models for the doctors repository. Each method makes
 * one data-source request, branches on the returned Result, and maps the payload through an
 * injected mapper or inline constructors. Error results and null bodies mostly become an empty
 * list or null; getDoctorTimeSlots is the exception and throws. Only getDoctorsBySpecialty sorts
 * before mapping, and no state is kept between calls beyond the injected collaborators.
 */
package com.mitavik.ad.s1.data.repository.doctor

import com.mitavik.ad.s1.data.datasources.api.rest.resources.doctor.DoctorDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.mappers.doctor.DoctorListMapper
import com.mitavik.ad.s1.data.mappers.doctor.DoctorProfileMapper
import com.mitavik.ad.s1.data.mappers.doctor.SpecialtyDoctorListMapper
import com.mitavik.ad.s1.data.sorters.DoctorsSorter
import com.mitavik.ad.s1.domain.models.doctor.DaySlot
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.doctor.DoctorProfile
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot
import com.mitavik.ad.s1.domain.models.specialties.Specialty
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository

internal class DoctorRepositoryImpl(
    private val doctorDataSource: DoctorDataSource,
    private val doctorsSorter: DoctorsSorter,
    private val doctorProfileMapper: DoctorProfileMapper,
    private val doctorMapper: DoctorListMapper,
    private val specialtyDoctorListMapper: SpecialtyDoctorListMapper,
) : DoctorsRepository {

    override suspend fun getDoctorsBySpecialty(specialty: Specialty): List<Doctor> {
        return when (val result = doctorDataSource.getProviders(specialty.id)) {
            is Result.Success -> result.data?.let {
                // The payload is copied with toMutableList before sorting, so the sorter gets a
                // fresh mutable list instead of the response list. A null body gives an empty
                // list, the same as an error.
                doctorMapper.mapData(doctorsSorter.sortData(it.toMutableList()))
            } ?: listOf()

            is Result.Error -> listOf()
        }
    }

    @Deprecated("Use getDoctorsBySpecialty()")
    override suspend fun getEmergencyDoctors(): List<Doctor> {
        // Requests providers without a specialty and keeps only those whose emergency flag is set;
        // the filtered list is mapped unsorted.
        return when (val result = doctorDataSource.getProviders()) {
            is Result.Success -> result.data?.filter { it.emergency }?.let {
                doctorMapper.mapData(it)
            } ?: listOf()

            is Result.Error -> listOf()
        }
    }

    /**
     * A null body and an Error both yield null, so the return value alone does not tell the two
     * apart.
     */
    override suspend fun getDoctorById(id: Int): DoctorProfile? = when (val result = doctorDataSource.getDoctorInfo(id)) {
        is Result.Success -> result.data?.let { doctorProfileMapper.mapData(it) }

        is Result.Error -> null
    }

    /**
     * Failures propagate here: a null body throws EmptyBodyException and an Error rethrows its
     * exception. Only the first entry whose date string equals day exactly is used. If the
     * response holds two days and neither matches, or that day's timeSlots is null, the result is
     * an empty list.
     */
    override suspend fun getDoctorTimeSlots(doctorId: Int, day: String): List<TimeSlot> {
        return when (val result = doctorDataSource.getDoctorTimeSlots(doctorId, day)) {
            is Result.Success -> (result.data ?: throw EmptyBodyException())
                .firstOrNull { it.date == day }?.timeSlots?.map {
                    TimeSlot(
                        id = it.id,
                        startDateTime = it.startDateTime,
                        endDateTime = it.endDateTime,
                    )
                } ?: listOf()

            is Result.Error -> throw result.exception
        }
    }

    override suspend fun getDoctorDateSlots(doctorId: Int, dayStart: String, dayEnd: String): List<DaySlot> =
        when (val result = doctorDataSource.getDoctorDateSlots(doctorId, dayStart, dayEnd)) {
            is Result.Success -> result.data?.map {
                // Each day entry maps one-to-one, and slotsCount is copied as received rather than
                // recomputed from timeSlots.size.
                DaySlot(
                    slotsCount = it.slotsCount,
                    date = it.date,
                    timeSlots = it.timeSlots.map { timeSlot ->
                        TimeSlot(
                            id = timeSlot.id,
                            startDateTime = timeSlot.startDateTime,
                            endDateTime = timeSlot.endDateTime,
                        )
                    },
                )
            } ?: listOf()

            is Result.Error -> listOf()
        }

    /**
     * symptomId may be null and is passed through unchanged. Results go through the specialty
     * doctor list mapper and are not sorted.
     */
    override suspend fun getDoctorsBySymptom(symptomId: Int?): List<Doctor> = when (val result = doctorDataSource.getProvidersBySymptom(symptomId)) {
        is Result.Success -> result.data?.let { specialtyDoctorListMapper.mapData(it) } ?: listOf()

        is Result.Error -> listOf()
    }
}
