/*
 * Runs both specialty lookups through AuthApiFunctions, each awaiting its Deferred request inside
 * safeApiResult with its own label string, so each call yields its own Result.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.specialty

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.doctor.DoctorSpecialtyDataDto
import com.mitavik.ad.s1.data.dto.specialties.SpecialtyGroupDataDto

class SpecialtyDataSourceImpl(val api: AuthApiFunctions) : SpecialtyDataSource {
    /**
     * The singular method name maps to the plural getAllSpecialties endpoint call.
     */
    override suspend fun getAllSpecialty(): Result<List<SpecialtyGroupDataDto>> {
        return safeApiResult(
            call = { api.getAllSpecialties().await() },
            place = "All Specialties"
        )
    }

    /**
     * symptomId is passed on unchanged as the path id, with no range check here.
     */
    override suspend fun getSpecialtyForSymptom(symptomId: Int): Result<List<DoctorSpecialtyDataDto>> {
        return safeApiResult(
            call = { api.getSpecialtyForSymptom(symptomId).await() },
            place = "Specialty For Symptom Api"
        )
    }
}
