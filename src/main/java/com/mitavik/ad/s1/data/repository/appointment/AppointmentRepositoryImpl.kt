/*
 * Implements the appointment repository by calling AppointmentDataSource for each operation,
 * unwrapping its Result and turning the body into a domain model through one of the injected
 * mappers. Most methods share one shape: a Success with a non-null body is mapped and returned, an
 * Error rethrows its exception, and anything else throws EmptyBodyException. The three list reads
 * instead fall back to an empty list. Calls that create or fetch an appointment also save the
 * returned payment methods to preferences. Stigmatized questionnaire submission runs in two steps:
 * it creates the appointment, then posts answers flattened from a tree of questions against the
 * new appointment's id.
 */
package com.mitavik.ad.s1.data.repository.appointment

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire.QuestionnaireRequestDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire.StigmatizedQuestionnaireSubmitRequestDto
import com.mitavik.ad.s1.data.mappers.appointment.AppointmentResponseMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentCallBackMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentInstrumentMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentMethodInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentStatusMapper
import com.mitavik.ad.s1.data.mappers.appointment.RecentBookingMapper
import com.mitavik.ad.s1.data.mappers.appointment.UrgentCareAvailabilityMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.ImagingOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.LaboratoryOrderMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestsMapper
import com.mitavik.ad.s1.data.sorters.ConsultationSorter
import com.mitavik.ad.s1.domain.models.appointment.AppointmentResponse
import com.mitavik.ad.s1.domain.models.appointment.Consultation
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.appointment.ConsultationStatusType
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
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode
import kotlinx.coroutines.flow.first

/**
 * All collaborators arrive through the constructor as read-only properties, so the class keeps no
 * mutable state of its own between calls.
 */
class AppointmentRepositoryImpl(
    private val appointmentDataSource: AppointmentDataSource,
    private val consultationInfoMapper: ConsultationInfoMapper,
    private val paymentMethodInfoMapper: PaymentMethodInfoMapper,
    private val paymentInstrumentMapper: PaymentInstrumentMapper,
    private val paymentCallBackMapper: PaymentCallBackMapper,
    private val paymentStatusMapper: PaymentStatusMapper,
    private val consultationMapper: ConsultationMapper,
    private val checkoutOrderMapper: CheckoutOrderMapper,
    private val appointmentResponseMapper: AppointmentResponseMapper,
    private val userDataSource: AuthUserDataSource,
    private val preferencesDataSource: PreferencesDataSource,
    private val laboratoryOrderMapper: LaboratoryOrderMapper,
    private val imagingOrderMapper: ImagingOrderMapper,
    private val recentBookingMapper: RecentBookingMapper,
    private val stigmatizedRequestsMapper: StigmatizedRequestsMapper,
    private val consultationSorter: ConsultationSorter,
    private val urgentCareAvailabilityMapper: UrgentCareAvailabilityMapper
) : AppointmentRepository {

    /**
     * The payment methods are saved before mapping, so preferences are updated even if the
     * consultation mapper later throws.
     */
    override suspend fun getAppointmentById(appId: Int): ConsultationInfo {
        val data = appointmentDataSource.getAppointmentById(appId)
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            updateCountryPaymentMethods(body.paymentMethods)
            return consultationInfoMapper.mapData(body)
        } else {
            // A Result that is neither Success nor Error reaches the final throw, so the method
            // never returns without a value.
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * The country code is passed through unchanged, and the mapper's ArrayList is returned as it
     * is.
     */
    override suspend fun getPaymentMethod(countryCode: String): ArrayList<PaymentMethodInfo> {
        val data = appointmentDataSource.getPaymentMethods(countryCode)
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return paymentMethodInfoMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    override suspend fun getPaymentInstruments(): ArrayList<PaymentInstrumentModel> {
        val data = appointmentDataSource.getPaymentInstruments()
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return paymentInstrumentMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * The method ids and instrument ids travel as strings. The response goes through the same
     * checkout order mapper used by createOrder and setOffSitePayment.
     */
    override suspend fun setPayment(
        orderId: Int,
        paymentMethodId: String,
        paymentInstrumentId: String
    ): CheckoutOrderModel {
        val data = appointmentDataSource
            .setPayment(orderId, paymentMethodId, paymentInstrumentId)
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return checkoutOrderMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * The body is returned unmapped as Any, so callers must know its runtime type. The only check
     * here is that the body is non-null.
     */
    override suspend fun confirmAppointment(id: Int): Any {
        val data = appointmentDataSource.confirmAppointment(id)

        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return body
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * Same unwrapping as setPayment, but only the order id is sent.
     */
    override suspend fun setOffSitePayment(orderId: Int): CheckoutOrderModel {
        val data = appointmentDataSource
            .setOffSitePayment(orderId)
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return checkoutOrderMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * first() suspends until the child subscription flow emits once. Per kotlinx, it throws
     * NoSuchElementException if the flow completes without emitting.
     */
    override suspend fun createUrgentAppointment(personId: Int): AppointmentResponse {
        val child = userDataSource.getChildSubscription().first()
        // Only a personId that matches a child is forwarded. For example, with children 5 and 7,
        // personId 5 sends 5, while personId 3 sends null.
        val selectedChild = child.find { it.id == personId }
        val data = appointmentDataSource.createUrgentAppointment(
            selectedChild?.id
        )
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            updateCountryPaymentMethods(body.paymentMethods)
            return appointmentResponseMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * Turns an id into a checkout order with the same unwrap-and-map pattern as the payment calls.
     */
    override suspend fun createOrder(id: Int): CheckoutOrderModel {

        val data = appointmentDataSource.createOrder(id)
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return checkoutOrderMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * Resolves the person against the child subscriptions in the same way as
     * createUrgentAppointment. The other arguments, including a null initialAppointmentId, are
     * forwarded unchanged.
     */
    override suspend fun createAppointment(
        type: String,
        doctorId: Int,
        startDateTime: String,
        personId: Int,
        initialAppointmentId: Int?
    ): AppointmentResponse {
        val child = userDataSource.getChildSubscription().first()
        val selectedChild = child.find { it.id == personId }
        val data = appointmentDataSource.createAppointment(
            type,
            doctorId,
            startDateTime,
            selectedChild?.id,
            initialAppointmentId
        )
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            updateCountryPaymentMethods(body.paymentMethods)
            return appointmentResponseMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * Sends the callback url together with the appointment id and maps the reply to a
     * PaymentCallback.
     */
    override suspend fun callBackPayment(url: String, appointmentId: Int): PaymentCallback {
        val data = appointmentDataSource.callBackPayment(url, appointmentId)

        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return paymentCallBackMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * Delegates to the data source's initPaymentPrescription call and maps the body to a
     * PaymentStatus.
     */
    override suspend fun initPayment(appointmentId: Int, paymentMethodId: Int): PaymentStatus {
        val data = appointmentDataSource
            .initPaymentPrescription(appointmentId, paymentMethodId)

        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return paymentStatusMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }

    }

    /**
     * Requests consultations of the given type for every status except NEW, optionally narrowed to
     * one child.
     */
    override suspend fun reloadConsultations(
        value: ConsultationType,
        childId: Int?
    ): List<Consultation> {

        // The status filter is sent as server values in enum declaration order. With three
        // statuses, one of them NEW, two values are sent.
        val data = appointmentDataSource.getAppointments(
            value.key,
            getAllConsultionExcept(ConsultationStatusType.NEW),
            childId
        )
        if (data is Result.Success) {
            val body = data.data
            if (body != null) {
                // Each element is mapped on its own with the consultation mapper as receiver, so
                // the result keeps the order the server returned.
                return body.map {
                    with(consultationMapper) { mapData(it) }
                }
            }
        }
        // Failures and empty bodies yield an empty list instead of an error
        return emptyList()


    }

    /**
     * The answer ids and the two text maps keyed by Int are forwarded as they are. The Int in the
     * body is returned unmapped.
     */
    override suspend fun sendUrgentAnswers(
        answers: List<Int>,
        textAnswers: Map<Int, String>,
        textQuestions: Map<Int, String>,
        appointmentId: Int
    ): Int {
        val data = appointmentDataSource
            .sendUrgentAnswers(answers, textAnswers, textQuestions, appointmentId)
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return body
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }

    }

    /**
     * The body's value is discarded, but a Success with a null body still throws, so success
     * requires a non-null body.
     */
    override suspend fun cancelAppointment(id: Int) {
        val data = appointmentDataSource.cancelAppointment(id)

        if (data is Result.Success) {
            data.data ?: throw EmptyBodyException()
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }

    }

    /**
     * Maps each recent booking separately. Any failure or null body gives an empty list rather
     * than an exception.
     */
    override suspend fun getRecentBooking(): List<RecentConsultation> {
        val data = appointmentDataSource.getRecentBooking()

        if (data is Result.Success) {
            val body = data.data
            if (body != null) {
                return body.map { with(recentBookingMapper) { mapData(it) } }
            }
        }
        // Failures and empty bodies yield an empty list instead of an error
        return emptyList()
    }

    /**
     * Fetches one imaging order and maps it, with the strict unwrapping used for single objects.
     */
    override suspend fun getImagingOrderById(id: Int): ImagingOrder {
        val data = appointmentDataSource.getImagingOrderById(id)

        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return imagingOrderMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }

    }

    /**
     * Keeps every status in values() order except the given one and returns their server values.
     */
    private fun getAllConsultionExcept(type: ConsultationStatusType) =
        ConsultationStatusType.values().filter { it != type }.map { it.serverValue }

    /**
     * A null or empty list leaves the stored preference untouched, so an earlier value stays. For
     * example, ["card", "cash"] is stored as "card,cash" under the "selectedCountryPaymentMethod"
     * key.
     */
    private fun updateCountryPaymentMethods(paymentMethods: List<String>?) {
        paymentMethods?.let {
            if (it.isNotEmpty()) {
                preferencesDataSource.saveStringToPreferences(
                    "selectedCountryPaymentMethod",
                    it.joinToString(",")
                )
            }
        }

    }

    /**
     * Fetches one laboratory order and maps it, with the same strict unwrapping as
     * getImagingOrderById.
     */
    override suspend fun getLaboratoryOrderById(orderId: Int): LaboratoryOrder {
        val data = appointmentDataSource.getLaboratoryOrderById(orderId)

        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return laboratoryOrderMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }

    }

    /**
     * Flattens the answer trees into name/answer pairs, then runs the two-step submission with the
     * address and delivery slot.
     */
    override suspend fun submitStigmatizedQuestionnaire(
        symptomId: Int,
        userAnswersNodes: Map<Int, DefaultMutableTreeNode>,
        addressId: Int,
        deliveryStartTimeSlot: String,
        deliveryEndTimeSlot: String
    ): PatientResponseResult {
        val userAnswers = prepareSubmitQuestionnaireRequestData(userAnswersNodes)
        return submitStigmatizedQuestionnaire(
            symptomId,
            userAnswers,
            addressId,
            deliveryStartTimeSlot,
            deliveryEndTimeSlot
        )
    }

    /**
     * The map keys are ignored. Each value's subtree contributes its leaf answers in the map's
     * iteration order, appended one after another.
     */
    private fun prepareSubmitQuestionnaireRequestData(userAnswersNodes: Map<Int, DefaultMutableTreeNode>): MutableList<QuestionnaireRequestDto> {
        val questionnaireRequest = mutableListOf<QuestionnaireRequestDto>()
        userAnswersNodes.forEach {
            questionnaireRequest += prepareSubmitQuestionnaireData(it.value)
        }
        return questionnaireRequest
    }

    // Collects the answers of all leaf questions below the given node
    private fun prepareSubmitQuestionnaireData(node: DefaultMutableTreeNode): MutableList<QuestionnaireRequestDto> {
        val questionnaireRequest = mutableListOf<QuestionnaireRequestDto>()
        // The cast happens before the leaf check, so every node in the subtree, inner nodes
        // included, must hold a Question. Otherwise the as cast throws ClassCastException.
        val question = node.userObject as Question
        if (node.isLeaf) {
            val questionName = question.name
            // Chosen answers are joined with the default ", " separator, and a choice with a
            // non-blank description becomes "name, description". For example, choices A and B,
            // where B has "left side", give "A, B, left side". With no choices, the text answer is
            // used, or an empty string if it is null.
            val userAnswer =
                if (question.userAnswers.size > 0) question.userAnswers.joinToString { choice -> if (!choice.userDescription.isNullOrBlank()) "${choice.name}, ${choice.userDescription}" else choice.name }
                else question.userTextAnswer ?: ""

            questionnaireRequest.add(QuestionnaireRequestDto(questionName, userAnswer))

        } else {
            // Depth-first recursion in child order, so the flattened answers follow the tree's
            // left-to-right order.
            for (item in node.children) {
                questionnaireRequest += prepareSubmitQuestionnaireData(item as DefaultMutableTreeNode)
            }
        }
        return questionnaireRequest
    }

    /**
     * Shared by both public submit methods. Address and delivery slots default to null for the
     * refill path, which has no delivery data.
     */
    private suspend fun submitStigmatizedQuestionnaire(
        symptomId: Int,
        userAnswers: List<QuestionnaireRequestDto>,
        addressId: Int? = null,
        deliveryStartTimeSlot: String? = null,
        deliveryEndTimeSlot: String? = null
    ): PatientResponseResult {
        val data = appointmentDataSource.createStigmatizedAppointment(
            symptomId,
            addressId,
            deliveryStartTimeSlot,
            deliveryEndTimeSlot
        )

        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            // The second request needs this id, so a Success without one stops the flow here
            // rather than posting answers to no appointment.
            val consultationId = body.id ?: throw IllegalStateException(
                "Error in Symptom Questionnaire"
            )
            val currency = body.invoiceCurrency
            val invoiceValue = body.invoiceValue
            // The submit body carries the symptom id, a constant true, and the flattened answers.
            val questionnaireRequestDto = StigmatizedQuestionnaireSubmitRequestDto(
                symptomId,
                true,
                userAnswers
            )
            // Currency and invoice value are copied from the creation response. If this call
            // fails, nothing in this method undoes the appointment created in the first step.
            val patientQuestionnaireResponse = appointmentDataSource
                .submitPatientResponse(consultationId, currency, invoiceValue, questionnaireRequestDto)
            if (patientQuestionnaireResponse is Result.Success) {
                // The PatientResponseResult from the data source is returned as it is, without a
                // mapper.
                return patientQuestionnaireResponse.data ?: throw EmptyBodyException()
            } else {
                if (patientQuestionnaireResponse is Result.Error) {
                    throw patientQuestionnaireResponse.exception
                }
                throw EmptyBodyException()
            }

        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * The body is copied into a mutable list for the sorter, and the sorted list is mapped as a
     * whole. Any failure or null body gives an empty list.
     */
    override suspend fun getStigmatizedRequests(): List<StigmatizedRequest> {

        val data = appointmentDataSource.getStigmatizedAppointments()
        if (data is Result.Success) {
            val body = data.data
            if (body != null) {
                return stigmatizedRequestsMapper.mapData(consultationSorter
                    .sortData(body.toMutableList()))
            }
        }
        // Failures and empty bodies yield an empty list instead of an error
        return emptyList()

    }

    /**
     * Repeats a previous stigmatized request by flow and symptom. Like appointment creation, it
     * saves any returned payment methods before mapping.
     */
    override suspend fun recurrentLastStigmatizedRequest(
        flowId: Int,
        symptomId: Int
    ): AppointmentResponse {
        val data = appointmentDataSource.recurrentLastStigmatizedRequest(
            flowId,
            symptomId
        )
        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            updateCountryPaymentMethods(body.paymentMethods)
            return appointmentResponseMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * Each entry becomes a question-name/answer pair in the map's iteration order. No address or
     * slots are passed, so the defaults send null.
     */
    override suspend fun submitRefillStigmatizedQuestionnaire(
        symptomId: Int,
        userAnswers: Map<String, String>
    ): PatientResponseResult {
        val userAnswersRequest = userAnswers.toList().map { QuestionnaireRequestDto(it.first, it.second) }
        return submitStigmatizedQuestionnaire(symptomId, userAnswersRequest)
    }

    /**
     * Like cancelAppointment, it needs a non-null body on Success and discards the body's value.
     */
    override suspend fun cancelStigmatizedRequest(appointmentId: Int) {
        val data = appointmentDataSource.cancelStigmatizedRequest(appointmentId)

        if (data is Result.Success) {
            data.data ?: throw EmptyBodyException()
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

    /**
     * Maps the availability reply for the country code, throwing on an error or a missing body.
     */
    override suspend fun checkUrgentCareAvailability(countryCode: String): UrgentCareAvailability {
        val data = appointmentDataSource.checkUrgentCareAvailability(countryCode)

        if (data is Result.Success) {
            val body = data.data ?: throw EmptyBodyException()
            return urgentCareAvailabilityMapper.mapData(body)
        } else {
            if (data is Result.Error) {
                throw data.exception
            }
            throw EmptyBodyException()
        }
    }

}
