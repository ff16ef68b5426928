/*
 * Retrofit endpoints for doctors: all doctors or those in one specialty, a single doctor's
 * details, available timeslots over a date range, and specialties matched to a symptom. Each
 * endpoint returns a deferred HTTP response for the caller to await.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.doctor

import com.mitavik.ad.s1.data.dto.doctor.DoctorDataDto
import com.mitavik.ad.s1.data.dto.doctor.SpecialtiesDto
import com.mitavik.ad.s1.data.dto.doctor.schedule.DaySlotDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DoctorApi {

    @GET("{api_prefix}/specialties/{id}/doctors")
    fun getProviders(@Path("id") id: Int): Deferred<Response<List<DoctorDataDto>>>

    @GET("{api_prefix}/doctors")
    fun getProviders(): Deferred<Response<List<DoctorDataDto>>>

    @GET("{api_prefix}/doctors/{id}")
    fun getDoctorInfo(@Path("id") id: Int): Deferred<Response<DoctorDataDto>>

    /**
     * start_date and end_date are sent as plain query strings, and the reply is a list of per-day
     * slot entries.
     */
    @GET("{api_prefix}/doctors/{id}/available_timeslots")
    fun getDoctorSlots(@Path("id") id: Int,
                       @Query("start_date") dateStart: String,
                       @Query("end_date") dateEnd: String): Deferred<Response<List<DaySlotDto>>>

    /**
     * Retrofit leaves a null symptom_id out of the query.
     */
    @GET("{api_prefix}/specialties/doctors")
    fun getProvidersBySymptom(@Query("symptom_id") id: Int?): Deferred<Response<SpecialtiesDto>>
}
