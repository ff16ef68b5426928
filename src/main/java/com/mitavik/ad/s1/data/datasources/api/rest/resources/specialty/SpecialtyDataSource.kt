/*
 * Exposes both specialty lookups as suspend calls that return Result, so callers get lists without
 * handling Retrofit's Deferred or Response types.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.specialty

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.doctor.DoctorSpecialtyDataDto
import com.mitavik.ad.s1.data.dto.specialties.SpecialtyGroupDataDto

interface SpecialtyDataSource {
    suspend fun getAllSpecialty(): Result<List<SpecialtyGroupDataDto>>
    suspend fun getSpecialtyForSymptom(symptomId: Int): Result<List<DoctorSpecialtyDataDto>>
}
