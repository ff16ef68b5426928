/*
 * Declares two Retrofit GET endpoints, one for the full specialty list as SpecialtyGroupDataDto
 * groups and one for the specialties linked to a single symptom.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.specialty

import com.mitavik.ad.s1.data.dto.doctor.DoctorSpecialtyDataDto
import com.mitavik.ad.s1.data.dto.specialties.SpecialtyGroupDataDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SpecialtyApi {

    @GET("{api_prefix}/specialties")
    fun getAllSpecialties(): Deferred<Response<List<SpecialtyGroupDataDto>>>

    /**
     * The id argument fills the {id} path segment, so id 5 gives symptoms/5/specialties.
     */
    @GET("{api_prefix}/symptoms/{id}/specialties")
    fun getSpecialtyForSymptom(
        @Path("id") id: Int
    ): Deferred<Response<List<DoctorSpecialtyDataDto>>>

}
