/*
 * Retrofit declarations for the symptom questionnaire: one GET that fetches a symptom by id and
 * one POST that saves the chosen treatment preference for an appointment.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.data.dto.stigmatized_flow.SymptomDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SymptomQuestionnaireApi {
    @GET("{api_prefix}/symptoms/{id}")
    fun getSymptomAsync(@Path("id") id: Int): Deferred<Response<SymptomDto>>

    /**
     * The three Field values are sent as a form body, and Retrofit leaves out a field whose value
     * is null.
     */
    @FormUrlEncoded
    @POST("{api_prefix}/treatment_preferences")
    fun saveTreatmentPreference(
        @Field("appointment_id") appointmentId: Int,
        @Field("treatment_variant_id") treatmentVariantId: Int,
        @Field("treatment_plan_id") treatmentPlanId: Int?
    ): Deferred<Response<Any>>

}
