/*
 * Describes the appointment, payment and order endpoints as a Retrofit interface whose every
 * method returns a Deferred Response that the caller must await. Paths carry an appointment, order
 * or flow id in an {id} segment, and request data goes out as query strings, form fields or JSON
 * bodies. Order calls under orders/{id} take the id of an order, not of an appointment, while
 * createOrder takes an appointment id and returns the order.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment

import com.mitavik.ad.s1.data.dto.appointment.AppointmentResponseDto
import com.mitavik.ad.s1.data.dto.appointment.ConsultationDto
import com.mitavik.ad.s1.data.dto.appointment.ConsultationInfoDto
import com.mitavik.ad.s1.data.dto.appointment.PaymentCallbackDto
import com.mitavik.ad.s1.data.dto.appointment.PaymentMethodInfoDto
import com.mitavik.ad.s1.data.dto.appointment.PaymentStatusDto
import com.mitavik.ad.s1.data.dto.appointment.RecentConsultationDto
import com.mitavik.ad.s1.data.dto.appointment.UrgentCareAvailabilityResponseDto
import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.data.dto.checkout_order.PaymentInstrumentDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire.StigmatizedQuestionnaireSubmitRequestDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AppointmentApi {
    @GET("{api_prefix}/appointments/{id}")
    fun getAppointmentsById(@Path("id") id: Int): Deferred<Response<ConsultationInfoDto?>>

    /**
     * Retrofit sends one statuses[] pair per list element, e.g. [a, b] gives
     * statuses[]=a&statuses[]=b, and leaves child_id out when it is null.
     */
    @GET("{api_prefix}/profile/appointments")
    fun getAppointments(
        @Query("section") section: String,
        @Query("statuses[]") statuses: List<String>,
        @Query("child_id") childId: Int?
    ): Deferred<Response<List<ConsultationDto>?>>

    @FormUrlEncoded
    @POST("{api_prefix}/appointments")
    fun createAppointment(@FieldMap fieldMap: Map<String, @JvmSuppressWildcards Any?>): Deferred<Response<AppointmentResponseDto?>>

    @GET("{api_prefix}/appointments/urgent_availability")
    fun checkUrgentCareAvailability(@Query("country_code") countryCode: String): Deferred<Response<UrgentCareAvailabilityResponseDto>>

    @POST("{api_prefix}/appointments/{id}/answers")
    fun sendAnswers(
        @Path("id") id: Int,
        @Body body: HashMap<String, Any?>
    ): Deferred<Response<Any?>>

    /**
     * Hits the same endpoint as submitPatientResponseAsync, but with a free-form map body instead
     * of the questionnaire DTO.
     */
    @POST("{api_prefix}/appointments/{id}/patient_responses")
    fun sendPatieintResponses(
        @Path("id") id: Int,
        @Body body: HashMap<String, Any?>
    ): Deferred<Response<Any?>>

    /**
     * Despite its name, id is sent as the country_code query value.
     */
    @GET("{api_prefix}/payment_methods")
    fun getPaymentMethod(@Query("country_code") id: String): Deferred<Response<ArrayList<PaymentMethodInfoDto>?>>

    @GET("{api_prefix}/profile/recent_appointments")
    fun getRecentBooking(): Deferred<Response<List<RecentConsultationDto>?>>

    @POST("{api_prefix}/appointments/{id}/payment")
    fun initPayment(
        @Path("id") id: Int,
        @Body body: HashMap<String, Any?>
    ): Deferred<Response<PaymentStatusDto?>>

    @POST("{api_prefix}/appointments/{id}/confirm")
    fun confirmAppointment(@Path("id") id: Int): Deferred<Response<Any?>>

    /**
     * Unit means no success body is read, so only the status code tells the outcome.
     */
    @POST("{api_prefix}/appointments/{id}/cancel")
    fun cancelAppointment(@Path("id") id: Int): Deferred<Response<Unit>>

    @GET
    fun paymentCallback(@Url url: String): Deferred<Response<PaymentCallbackDto?>>

    @GET("{api_prefix}/payment_instruments")
    fun getPaymentInstrumentsAsync(): Deferred<Response<ArrayList<PaymentInstrumentDto>>>

    @POST("{api_prefix}/appointments/{id}/order")
    fun createOrder(@Path("id") id: Int): Deferred<Response<CheckoutOrderDto>>

    @POST("{api_prefix}/orders/{id}/set_payment")
    fun setPaymentAsync(
        @Path("id") id: Int,
        @Body body: HashMap<String, String?>
    ): Deferred<Response<CheckoutOrderDto>>

    @POST("{api_prefix}/orders/{id}/set_offsite_payment_url")
    fun setOffSitePaymentAsync(
        @Path("id") id: Int
    ): Deferred<Response<CheckoutOrderDto>>

    /**
     * The type=stigmatized filter is fixed in the path's query string rather than passed as a
     * parameter.
     */
    @GET("{api_prefix}/profile/appointments?type=stigmatized")
    fun getStigmatizedAppointments(): Deferred<Response<List<ConsultationDto>?>>

    @FormUrlEncoded
    @POST("{api_prefix}/appointments?type=stigmatized")
    fun createStigmatizedAppointmentAsync(
        @Field("symptom_id") symptomId: Int,
        @Field("delivery_address_id") addressId: Int?,
        @Field("delivery_start_timeslot") deliveryStartTimeSlot: String?,
        @Field("expects_order") expectsOrder: Boolean?,
        @Field("delivery_end_timeslot") deliveryEndTimeSlot: String?,
    ): Deferred<Response<AppointmentResponseDto>>

    /**
     * Same endpoint as sendPatieintResponses, with the body serialized from the questionnaire DTO.
     */
    @POST("{api_prefix}/appointments/{id}/patient_responses")
    fun submitPatientResponseAsync(
        @Path("id") appointmentId: Int,
        @Body userAnswers: StigmatizedQuestionnaireSubmitRequestDto
    ): Deferred<Response<Any>>

    @POST("{api_prefix}/appointments/{id}/cancel_stigmatized_request")
    fun cancelStigmatizedRequest(@Path("id") id: Int): Deferred<Response<Unit>>

    /**
     * The path id here is a flow id rather than an appointment id; the symptom goes as a form
     * field.
     */
    @FormUrlEncoded
    @POST("{api_prefix}/flows/{id}/recurrent")
    fun recurrentStigmatizedAppointmentAsync(
        @Path("id") flowId: Int,
        @Field("symptom_id") symptomId: Int
    ): Deferred<Response<AppointmentResponseDto>>

}
