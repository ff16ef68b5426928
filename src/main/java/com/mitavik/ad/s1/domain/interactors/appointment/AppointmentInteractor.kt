/*
 * Declares the suspend operations behind appointments: fetching consultations, orders and recent
 * bookings, booking urgent or scheduled appointments, handling stigmatized-request questionnaires,
 * and choosing, starting and confirming payment. Every member is a suspend function, so calls must
 * come from a coroutine. The interface fixes only signatures and return models.
 */
package com.mitavik.ad.s1.domain.interactors.appointment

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
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode

interface AppointmentInteractor {
    suspend fun getImagingOrderById(id: Int): ImagingOrder
    suspend fun getLaboratoryOrderById(orderId: Int): LaboratoryOrder
    suspend fun getPaymentInstruments(): ArrayList<PaymentInstrumentModel>
    suspend fun cancelStigmatizedRequest(appointmentId: Int)
    suspend fun reloadConsultations(value: ConsultationType, childId: Int?): List<Consultation>
    suspend fun getAppointmentById(appId: Int): ConsultationInfo
    suspend fun cancelAppointment(id: Int)
    /**
     * Returns Any, so callers get no typed result and must cast it or ignore it.
     */
    suspend fun confirmAppointment(id: Int): Any
    suspend fun getPaymentMethods(countryCode: String): ArrayList<PaymentMethodInfo>
    suspend fun createOrder(id: Int):CheckoutOrderModel
    suspend fun setPayment(orderId: Int, paymentMethodId: String, paymentInstrumentId: String): CheckoutOrderModel
    suspend fun setOffSitePayment(orderId: Int):CheckoutOrderModel
    suspend fun getStigmatizedRequests(): List<StigmatizedRequest>
    suspend fun getRecentBooking(): List<RecentConsultation>
    suspend fun checkUrgentCareAvailability(countryCode: String): UrgentCareAvailability
    /**
     * type defaults to "urgent" but is nullable, so passing null explicitly overrides the default
     * instead of using it; answers is a mutable HashMap of string keys to string values.
     */
    suspend fun createUrgentAppointment(
        type: String? = "urgent",
        personId: Int,
        answers: HashMap<String, String>,
        symptom: Symptom?
    ): AppointmentResponse

    /**
     * Unlike the urgent variant, type has no default and a doctor id and start time string are
     * required, while symptom and initialAppointmentId may be null.
     */
    suspend fun createAppointment(
        type : String,
        doctorId: Int,
        startDateTime: String,
        symptom: Symptom?,
        personId: Int,
        initialAppointmentId: Int?
    ): AppointmentResponse

    /**
     * initPayment takes a numeric payment method id, whereas setPayment takes string ids, so the
     * two kinds of id cannot be swapped.
     */
    suspend fun initPayment(appointmentId: Int, paymentMethodId: Int): PaymentStatus
    suspend fun callBackPayment(url: String, appointmentId: Int): PaymentCallback

    suspend fun recurrentLastStigmatizedRequest(flowId: Int, symptomId: Int): AppointmentResponse
    /**
     * Answers arrive as tree nodes keyed by Int, together with a delivery address id and start and
     * end time slots given as strings.
     */
    suspend fun submitStigmatizedQuestionnaire(
        symptomId: Int,
        userAnswersNodes: Map<Int, DefaultMutableTreeNode>,
        addressId: Int,
        deliveryStartTimeSlot: String,
        deliveryEndTimeSlot: String,

        ): PatientResponseResult

    /**
     * The refill variant takes answers as a String-to-String map and has no address or delivery
     * slot parameters.
     */
    suspend fun submitRefillStigmatizedQuestionnaire(
        symptomId: Int,
        userAnswers: Map<String, String>,
    ): PatientResponseResult


}
