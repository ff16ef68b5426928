/*
 * Defines the appointment data source as suspend functions that each return a Result holding
 * either the parsed data or an error, so callers never handle raw Retrofit responses. The
 * operations cover listing and fetching appointments, creating regular, urgent, stigmatized and
 * recurrent ones, sending answers, and the payment and order steps around them. Most results are
 * DTOs; submitPatientResponse instead returns a domain PatientResponseResult.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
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
import com.mitavik.ad.s1.data.dto.imagingOrder.ImagingOrderDto
import com.mitavik.ad.s1.data.dto.laboratoryOrder.LaboratoryOrderDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire.StigmatizedQuestionnaireSubmitRequestDto
import com.mitavik.ad.s1.domain.models.appointment.PatientResponseResult
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType

interface AppointmentDataSource {
    suspend fun getAppointments(type: String, statuses: List<String>, childId: Int?): Result<List<ConsultationDto>>
    suspend fun getAppointmentById(id: Int): Result<ConsultationInfoDto>
    /**
     * The id is nullable; CreateUrgentAppointmentCall sends a non-null id as child_id and omits
     * the field otherwise.
     */
    suspend fun createUrgentAppointment(id: Int?): Result<AppointmentResponseDto>
    /**
     * Unlike createUrgentAppointment, this needs a doctor and a start time; childId and
     * initialAppointmentId may be null.
     */
    suspend fun createAppointment(
        type: String,
        doctorId: Int,
        startDateTime: String,
        childId: Int?,
        initialAppointmentId: Int?
    ): Result<AppointmentResponseDto>

    /**
     * Takes no expectsOrder flag, although the matching API call has an expects_order field.
     */
    suspend fun createStigmatizedAppointment(
        symptomId: Int,
        addressId: Int?,
        deliveryStartTimeSlot: String?,
        deliveryEndTimeSlot: String?,
    ): Result<AppointmentResponseDto>

    suspend fun checkUrgentCareAvailability(countryCode: String): Result<UrgentCareAvailabilityResponseDto>
    /**
     * textAnswers and textQuestions are keyed by answer and question id.
     */
    suspend fun sendUrgentAnswers(
        answers: List<Int>,
        textAnswers: Map<Int, String>,
        textQuestions: Map<Int, String>,
        appointmentId: Int
    ): Result<Int>

    /**
     * Takes a ready-made body map, unlike submitPatientResponse, which takes the questionnaire
     * DTO.
     */
    suspend fun sendPatieintResponses(bodyParams: HashMap<String, Any?>, appointmentId: Int): Result<Any>
    suspend fun getPaymentMethods(id: String): Result<ArrayList<PaymentMethodInfoDto>>
    suspend fun getRecentBooking(): Result<List<RecentConsultationDto>>
    /**
     * The two payment starters differ in what picks the method: a PayType here, a numeric payment
     * method id for prescriptions.
     */
    suspend fun initPayment(appointmentId: Int, payType: PayType): Result<PaymentStatusDto>
    suspend fun initPaymentPrescription(appointmentId: Int, paymentMethodId: Int): Result<PaymentStatusDto>
    suspend fun confirmAppointment(id: Int): Result<Any>
    suspend fun cancelAppointment(id: Int): Result<Any>
    /**
     * Needs both the callback address and the appointment id it belongs to.
     */
    suspend fun callBackPayment(url: String, appointmentId: Int): Result<PaymentCallbackDto>
    suspend fun getPaymentInstruments(): Result<ArrayList<PaymentInstrumentDto>>
    /**
     * Takes an appointment id, while setPayment and setOffSitePayment take an order id.
     */
    suspend fun createOrder(id: Int): Result<CheckoutOrderDto>
    /**
     * Both ids are required; a paymentInstrumentId of "" or "0" means no saved instrument.
     */
    suspend fun setPayment(
        orderId: Int,
        paymentMethodId: String,
        paymentInstrumentId: String
    ): Result<CheckoutOrderDto>

    suspend fun setOffSitePayment(orderId: Int): Result<CheckoutOrderDto>
    suspend fun getLaboratoryOrderById(orderId: Int): Result<LaboratoryOrderDto>
    suspend fun getImagingOrderById(id: Int): Result<ImagingOrderDto>
    suspend fun getStigmatizedAppointments(): Result<List<ConsultationDto>>
    /**
     * currency and cost may be null; only the appointment id and the answers DTO are required.
     */
    suspend fun submitPatientResponse(
        appointmentId: Int,
        currency: String?,
        cost: Float?,
        userAnswers: StigmatizedQuestionnaireSubmitRequestDto
    ): Result<PatientResponseResult>

    suspend fun cancelStigmatizedRequest(appointmentId: Int): Result<Any>
    /**
     * Keyed by a flow id, not an appointment id, and answers with the same response DTO as
     * creating an appointment.
     */
    suspend fun recurrentLastStigmatizedRequest(
        flowId: Int,
        symptomId: Int
    ): Result<AppointmentResponseDto>
}
