/*
 * Declares the suspend operations behind consultations. These cover booking, confirming,
 * cancelling and listing appointments, and reading laboratory and imaging orders. They also cover
 * checkout payment for an appointment, urgent care, and the stigmatized questionnaire requests.
 * Every member is a suspend function, so callers must invoke each one from a coroutine. The
 * payment members follow one chain: createOrder, setPayment or setOffSitePayment, and
 * getPaymentInstruments each return checkout models, while initPayment, getPaymentMethod and
 * callBackPayment return the status, method and callback types.
 */
package com.mitavik.ad.s1.domain.repository.appointment

import com.mitavik.ad.s1.domain.models.appointment.AppointmentResponse
import com.mitavik.ad.s1.domain.models.appointment.Consultation
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.appointment.ConsultationType
import com.mitavik.ad.s1.domain.models.appointment.PatientResponseResult
import com.mitavik.ad.s1.domain.models.appointment.PaymentCallback
import com.mitavik.ad.s1.domain.models.appointment.PaymentMethodInfo
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.domain.models.appointment.RecentConsultation
import com.mitavik.ad.s1.domain.models.appointment.UrgentCareAvailability
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentInstrumentModel
import com.mitavik.ad.s1.domain.models.imaging_order.ImagingOrder
import com.mitavik.ad.s1.domain.models.laboratory_order.LaboratoryOrder
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequest
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode

interface AppointmentRepository {
    /**
     * A null initialAppointmentId means the booking is not linked to an earlier appointment id.
     * Dates are passed as a String, so the format is fixed by the implementation, not by this
     * type.
     */
    suspend fun createAppointment(
        type: String,
        doctorId: Int,
        startDateTime: String,
        personId: Int,
        initialAppointmentId: Int?,
    ): AppointmentResponse

    suspend fun getRecentBooking(): List<RecentConsultation>
    suspend fun getAppointmentById(appId: Int): ConsultationInfo
    /**
     * Returns Any, so callers get no typed result from a confirmation.
     */
    suspend fun confirmAppointment(id: Int): Any

    suspend fun getLaboratoryOrderById(orderId: Int): LaboratoryOrder
    suspend fun getImagingOrderById(id: Int): ImagingOrder

    /**
     * childId is nullable, so the same call serves consultations with or without a child id.
     */
    suspend fun reloadConsultations(
        value: ConsultationType,
        childId: Int?,
    ): List<Consultation>

    suspend fun cancelAppointment(id: Int)

    suspend fun createOrder(id: Int): CheckoutOrderModel
    /**
     * The order id is an Int, while the payment method and instrument ids are Strings.
     */
    suspend fun setPayment(orderId: Int, paymentMethodId: String, paymentInstrumentId: String): CheckoutOrderModel
    suspend fun setOffSitePayment(orderId: Int): CheckoutOrderModel
    suspend fun callBackPayment(url: String, appointmentId: Int): PaymentCallback
    suspend fun getPaymentInstruments(): ArrayList<PaymentInstrumentModel>
    /**
     * Here the payment method id is an Int, unlike the String id taken by setPayment.
     */
    suspend fun initPayment(appointmentId: Int, paymentMethodId: Int): PaymentStatus
    suspend fun getPaymentMethod(countryCode: String): ArrayList<PaymentMethodInfo>
    /**
     * Needs only a person id; no doctor or start time is passed, unlike createAppointment.
     */
    suspend fun createUrgentAppointment(personId: Int): AppointmentResponse
    suspend fun getStigmatizedRequests(): List<StigmatizedRequest>
    /**
     * Text answers and questions are keyed by Int.
     */
    suspend fun sendUrgentAnswers(
        answers: List<Int>,
        textAnswers: Map<Int, String>,
        textQuestions: Map<Int, String>,
        appointmentId: Int
    ): Int

    /**
     * Takes a flow id and a symptom id and returns an AppointmentResponse, as the booking calls
     * do.
     */
    suspend fun recurrentLastStigmatizedRequest(
        flowId: Int,
        symptomId: Int
    ): AppointmentResponse
    /**
     * Answers are passed as String keys and String values, unlike the tree nodes taken by
     * submitStigmatizedQuestionnaire.
     */
    suspend fun submitRefillStigmatizedQuestionnaire(
        symptomId: Int,
        userAnswers: Map<String, String>,
    ): PatientResponseResult

    /**
     * Each answer is a DefaultMutableTreeNode keyed by Int. The delivery address id and the start
     * and end of the time slot are sent with the answers.
     */
    suspend fun submitStigmatizedQuestionnaire(
        symptomId: Int,
        userAnswersNodes: Map<Int, DefaultMutableTreeNode>,
        addressId: Int,
        deliveryStartTimeSlot: String,
        deliveryEndTimeSlot: String,
    ): PatientResponseResult

    suspend fun checkUrgentCareAvailability(countryCode: String): UrgentCareAvailability

    suspend fun cancelStigmatizedRequest(appointmentId: Int)
}
