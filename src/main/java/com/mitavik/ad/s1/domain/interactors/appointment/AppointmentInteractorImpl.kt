/*
 * Serves as the domain-layer entry point for appointments, payments, checkout orders, lab and
 * imaging orders, and stigmatized-care questionnaires. Nearly every method forwards its arguments
 * unchanged to AppointmentRepository and returns its result. The two exceptions are
 * createAppointment and createUrgentAppointment. Each first creates the appointment, then passes
 * the returned id to SymptomsRepository along with the symptom. Nothing is cached between calls,
 * so the result of each call depends only on its arguments and what the repositories return.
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
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode

/**
 * Both repositories come in through the constructor and are held in read-only fields, so the class
 * keeps no mutable state of its own.
 */
class AppointmentInteractorImpl(
    private val appointmentRepository: AppointmentRepository,
    private val symptomsRepository: SymptomsRepository
) : AppointmentInteractor {

    /**
     * childId is forwarded as-is, null included, so how a missing child is treated is decided by
     * the repository.
     */
    override suspend fun reloadConsultations(value: ConsultationType, childId: Int?): List<Consultation> {
        return appointmentRepository.reloadConsultations(value, childId)
    }

    override suspend fun createAppointment(
        type: String,
        doctorId: Int,
        startDateTime: String,
        symptom: Symptom?,
        personId: Int,
        initialAppointmentId: Int?
    ): AppointmentResponse {
        // The appointment must exist before symptoms are sent, because sendSymptoms is keyed by
        // the id the repository assigns to the new appointment.
        val response =
            appointmentRepository.createAppointment(type, doctorId, startDateTime, personId, initialAppointmentId)
        if (symptom != null) {
            // If the response carries no id, symptoms are still sent, under id 0. For example, a
            // response with a null id leads to sendSymptoms(0, symptom). If sendSymptoms throws,
            // the exception leaves this function and the response is not returned, even though the
            // appointment was already created.
            symptomsRepository.sendSymptoms(response?.id ?: 0, symptom)
        } else {
            return response
        }
        return response
    }

    override suspend fun cancelAppointment(id: Int) {
        return appointmentRepository.cancelAppointment(id)
    }

    override suspend fun getAppointmentById(appId: Int): ConsultationInfo {
        return appointmentRepository.getAppointmentById(appId)
    }

    override suspend fun getPaymentMethods(countryCode: String): ArrayList<PaymentMethodInfo> {
        return appointmentRepository.getPaymentMethod(countryCode)
    }

    override suspend fun getPaymentInstruments(): ArrayList<PaymentInstrumentModel> {
        return appointmentRepository.getPaymentInstruments()
    }

    /**
     * Here the method and instrument ids are strings applied to an order, whereas initPayment
     * takes an Int method id applied to an appointment.
     */
    override suspend fun setPayment(
        orderId: Int,
        paymentMethodId: String,
        paymentInstrumentId: String
    ): CheckoutOrderModel {
        return appointmentRepository.setPayment(orderId, paymentMethodId, paymentInstrumentId)
    }

    override suspend fun setOffSitePayment(orderId: Int): CheckoutOrderModel {
        return appointmentRepository.setOffSitePayment(orderId)
    }

    /**
     * The url and appointment id are passed through unchanged, so any parsing of the callback url
     * happens in the repository.
     */
    override suspend fun callBackPayment(
        url: String,
        appointmentId: Int
    ): PaymentCallback {
        return appointmentRepository.callBackPayment(url, appointmentId)
    }

    override suspend fun initPayment(appointmentId: Int, paymentMethodId: Int): PaymentStatus {
        return appointmentRepository.initPayment(appointmentId, paymentMethodId)
    }

    /**
     * The result is typed Any, so callers get no typed value and must cast it or ignore it.
     */
    override suspend fun confirmAppointment(id: Int): Any {
        return appointmentRepository.confirmAppointment(id)
    }

    override suspend fun createOrder(id: Int): CheckoutOrderModel {
        return appointmentRepository.createOrder(id)
    }

    override suspend fun createUrgentAppointment(
        type: String?,
        personId: Int,
        answers: HashMap<String, String>,
        symptom: Symptom?
    ): AppointmentResponse {
        // Only personId reaches the repository here. The answers map travels with the symptom
        // upload below.
        val response =
            appointmentRepository.createUrgentAppointment(personId)
        if (symptom != null) {
            // This follows the same order and id fallback as createAppointment. The answers are
            // sent only together with a symptom, so when symptom is null the answers map is not
            // used.
            symptomsRepository.sendSymptoms(response.id ?: 0, symptom, answers)
        } else {
            return response
        }
        return response
    }

    override suspend fun getLaboratoryOrderById(orderId: Int): LaboratoryOrder {
        return appointmentRepository.getLaboratoryOrderById(orderId)
    }

    override suspend fun getRecentBooking(): List<RecentConsultation> {
        return appointmentRepository.getRecentBooking()
    }

    override suspend fun getImagingOrderById(id: Int): ImagingOrder {
        return appointmentRepository.getImagingOrderById(id)
    }

    /**
     * The answer tree nodes, keyed by Int, and both delivery slot strings are forwarded unchanged.
     * The refill variant below takes flat string answers instead.
     */
    override suspend fun submitStigmatizedQuestionnaire(
        symptomId: Int,
        userAnswersNodes: Map<Int, DefaultMutableTreeNode>,
        addressId: Int,
        deliveryStartTimeSlot: String,
        deliveryEndTimeSlot : String
    ): PatientResponseResult {
        return appointmentRepository.submitStigmatizedQuestionnaire(
            symptomId,
            userAnswersNodes,
            addressId,
            deliveryStartTimeSlot,
            deliveryEndTimeSlot
        )
    }

    override suspend fun submitRefillStigmatizedQuestionnaire(
        symptomId: Int,
        userAnswers: Map<String, String>
    ): PatientResponseResult {
        return appointmentRepository.submitRefillStigmatizedQuestionnaire(
            symptomId,
            userAnswers
        )
    }

    override suspend fun getStigmatizedRequests(): List<StigmatizedRequest> {
        return appointmentRepository.getStigmatizedRequests()
    }

    /**
     * flowId and symptomId go straight to the repository, which returns the resulting appointment
     * response.
     */
    override suspend fun recurrentLastStigmatizedRequest(flowId: Int, symptomId: Int): AppointmentResponse {
        return appointmentRepository.recurrentLastStigmatizedRequest(flowId, symptomId)
    }

    /**
     * Stigmatized requests are cancelled through their own repository call, not through
     * cancelAppointment.
     */
    override suspend fun cancelStigmatizedRequest(appointmentId: Int) {
        return appointmentRepository.cancelStigmatizedRequest(appointmentId)
    }

    /**
     * countryCode is forwarded unchanged, as in getPaymentMethods.
     */
    override suspend fun checkUrgentCareAvailability(countryCode: String): UrgentCareAvailability {
        return appointmentRepository.checkUrgentCareAvailability(countryCode)
    }
}
