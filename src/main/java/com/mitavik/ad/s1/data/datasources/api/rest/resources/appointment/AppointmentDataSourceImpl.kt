/*
 * Wraps each call on the authenticated REST API (AuthApiFunctions) in safeApiResult, which yields
 * a Result that is either Success or Error and is given a label naming the call. Some methods
 * return that Result unchanged. Others re-wrap it: they turn a null body into an
 * EmptyBodyException error, or replace the body with the appointment id, Any() or Unit. Request
 * bodies that the API takes as maps are assembled here, including the shared
 * CALCULATION_INVOICE_KEY flag. The only state is the api reference, so the methods can be called
 * in any order.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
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

/**
 * Stateless apart from api, so the methods don't depend on one another.
 */
class AppointmentDataSourceImpl(val api: AuthApiFunctions) : AppointmentDataSource {

    override suspend fun createUrgentAppointment(id: Int?): Result<AppointmentResponseDto> {
        // The urgent-appointment call is made through CreateUrgentAppointmentCall, which receives
        // this data source, and not directly on api.
        val res= safeApiResult({ CreateUrgentAppointmentCall(id, this).invoke() },
            "Create Urgent Appointment Api")
        return when (res) {
            is Result.Success -> {
                // A Success with a null body becomes an EmptyBodyException error, so callers that
                // get Success can rely on non-null data.
                if(res.data==null)
                    Result.Error(EmptyBodyException())
                else
                    Result.Success(res.data)
            }
            is Result.Error -> Result.Error(res.exception)
        }
    }

    override suspend fun setPayment(
        orderId: Int,
        paymentMethodId: String,
        paymentInstrumentId: String
    ): Result<CheckoutOrderDto> {
        // A saved payment instrument takes precedence over the payment method
        val map = HashMap<String, String?>()
        // An empty id or "0" counts as no saved instrument, and exactly one of the two keys is
        // sent. For example, instrument "0" with method "5" sends {payment_method_id: "5"}, while
        // instrument "12" sends only {payment_instrument_id: "12"}.
        if(paymentInstrumentId != "" && paymentInstrumentId != "0")
            map["payment_instrument_id"] = paymentInstrumentId
        else
            map["payment_method_id"] = paymentMethodId
        return safeApiResult({ api.setPaymentAsync(orderId, map).await() },
            "Set Payment Api")
    }

    override suspend fun setOffSitePayment(orderId: Int): Result<CheckoutOrderDto> {
        return safeApiResult({ api.setOffSitePaymentAsync(orderId).await() },
            "Set offsite paymentURL Api")
    }

    override suspend fun initPayment(appointmentId: Int, payType: PayType): Result<PaymentStatusDto> {
        // Uses the same initPayment endpoint as initPaymentPrescription. Here payment_method_id
        // comes from the PayType's code rather than from a plain Int.
        return safeApiResult({ api.initPayment(appointmentId, hashMapOf("payment_method_id" to payType.code)).await() },
            "Payment Api")
    }

    override suspend fun createOrder(id: Int): Result<CheckoutOrderDto> {
        return safeApiResult({ api.createOrder(id).await() },
            "Create Order Api")
    }

    override suspend fun initPaymentPrescription(
        appointmentId: Int,
        paymentMethodId: Int
    ): Result<PaymentStatusDto> {
        // Sends the Int id directly under the same payment_method_id key that initPayment fills
        // from PayType.code.
        return safeApiResult({ api.initPayment(appointmentId, hashMapOf("payment_method_id" to paymentMethodId)).await() },
            "Payment Api")
    }

    override suspend fun callBackPayment(url: String, appointmentId: Int): Result<PaymentCallbackDto> {
        return safeApiResult({ api.paymentCallback(url).await() },
            "PaymentCallback Api")
    }

    override suspend fun getAppointments(
        type: String,
        statuses: List<String>,
        childId: Int?
    ): Result<List<ConsultationDto>> {
        return safeApiResult({ api.getAppointments(type, statuses, childId).await() },
            "Appointments Api")
    }

    override suspend fun getStigmatizedAppointments():  Result<List<ConsultationDto>> {
        return safeApiResult({ api.getStigmatizedAppointments().await() },
            "Appointments Api")
    }

    /**
     * This method, createUrgentAppointment, createAppointment and createStigmatizedAppointment all
     * apply the same null-body-to-EmptyBodyException mapping.
     */
    override suspend fun getAppointmentById(id: Int): Result<ConsultationInfoDto> {
        val res= safeApiResult({ api.getAppointmentsById(id).await() },
            "Appointments By Id Api")
        return when (res) {
            is Result.Success -> {
                if(res.data==null)
                    Result.Error(EmptyBodyException())
                else
                    Result.Success(res.data)
            }
            is Result.Error -> Result.Error(res.exception)
        }

    }

    override suspend fun getPaymentMethods(id: String): Result<ArrayList<PaymentMethodInfoDto>> {
        return safeApiResult({ api.getPaymentMethod(id).await() },
            "Payment Method By Id Api")
    }

    override suspend fun getPaymentInstruments(): Result<ArrayList<PaymentInstrumentDto>> {
        return safeApiResult({ api.getPaymentInstrumentsAsync().await() },
            "Payment Instruments")
    }


    override suspend fun createAppointment(
        type: String,
        doctorId: Int,
        startDateTime: String,
        childId: Int?,
        initialAppointmentId: Int?
    ): Result<AppointmentResponseDto> {
        // The values are Any? because the map mixes strings, ints and booleans. The invoice flag
        // is sent as false at creation, whereas sendPatieintResponses sends it as true.
        var map= hashMapOf<String,Any?>(
            "type" to type,
            "doctor_id" to doctorId,
            "start_time" to startDateTime,
            CALCULATION_INVOICE_KEY to false
        )
        if(childId!=null)
            map["child_id"]=childId
        // -1 is treated the same as null, meaning no initial appointment. An id such as 42 adds
        // both initial_appointment_id 42 and complimentary true, so the two keys always appear
        // together.
        if(initialAppointmentId!=null && initialAppointmentId!=-1) {
            map["initial_appointment_id"]=initialAppointmentId
            map["complimentary"]=true
        }
        val res= safeApiResult({ api.createAppointment(

            map
        ).await() },
            "Create appointment Api")
        return when (res) {
            is Result.Success -> {
                if(res.data==null)
                    Result.Error(EmptyBodyException())
                else
                    Result.Success(res.data)
            }
            is Result.Error -> Result.Error(res.exception)
        }

    }

    override suspend fun sendUrgentAnswers(
        answers: List<Int>,
        textAnswers: Map<Int, String>,
        textQuestions : Map<Int, String>,
        appointmentId: Int
    ): Result<Int> {
        val res= safeApiResult({
            // Builds one list of answer entries from three sources. Plain ids become {answer_id},
            // free-text answers become {answer_id, message}, and free-text question replies become
            // {question_id, message}.
            val answersf : ArrayList<HashMap<String, Any>> = ArrayList()
            answersf.addAll(answers.map {
                hashMapOf(
                    "answer_id" to it
                )
            })
            answersf.addAll(textAnswers.map {
                hashMapOf(
                    "answer_id" to it.key,
                    "message" to it.value
                )
            })
            answersf.addAll(textQuestions.map {
                hashMapOf(
                    "question_id" to it.key,
                    "message" to it.value
                )
            })
            // answer_ids gathers the plain ids and the text-answer keys but not the question ids,
            // and it keeps duplicates. For answers [3, 7], textAnswers {9: "x"} and textQuestions
            // {12: "y"}, the list of entries has four items and answer_ids is [3, 7, 9].
            val answersIds=ArrayList<Int>()
            answersIds.addAll(answers)
            answersIds.addAll(textAnswers.keys)
            api.sendAnswers(
                appointmentId, hashMapOf(
                    "answers" to answersf,
                    "answer_ids" to answersIds
                )
            ).await() },
            "Send Urgent Answers Api")
        return when (res) {
            is Result.Success -> {
              res.data
              // The response body is discarded. Success carries the appointmentId that was passed
              // in.
              Result.Success(appointmentId)
            }
            is Result.Error -> Result.Error(res.exception)
        }
    }

    override suspend fun sendPatieintResponses(

        bodyParams: HashMap<String,Any?>,
        appointmentId: Int
    ): Result<Any> {

        // Writes into the caller's own HashMap, so the caller's map keeps set_invoice_value = true
        // after this returns.
        bodyParams[CALCULATION_INVOICE_KEY] = true
        val res= safeApiResult({  api.sendPatieintResponses(appointmentId,bodyParams).await() },
            "Send Urgent Answers Api")
        return when (res) {
            is Result.Success -> {
                res.data
              // As with sendUrgentAnswers, the body is dropped and the caller gets the
              // appointmentId back.
              Result.Success(appointmentId)
            }
            is Result.Error -> Result.Error(res.exception)
        }
    }

    override suspend fun getLaboratoryOrderById(orderId: Int): Result<LaboratoryOrderDto> {
        val res= safeApiResult({ api.getLaboratoryOrderById(orderId).await() },
            "Get laboratory order")

        return when (res) {
            is Result.Success -> {
                // Forwards the body as it is, without the EmptyBodyException check used by
                // getAppointmentById.
                Result.Success(res.data)
            }
            is Result.Error -> Result.Error(res.exception)
        }

    }



    override suspend fun cancelAppointment(id: Int): Result<Any> {
        val res= safeApiResult({ api.cancelAppointment(id).await() },
            "Cancel Appointment Api")

        // Only success or failure matters here. The body is replaced with a fresh Any(), while
        // confirmAppointment returns Unit for the same purpose.
        return when (res) {
            is Result.Success -> Result.Success(Any())
            is Result.Error -> Result.Error(res.exception)
        }
    }

    override suspend fun confirmAppointment(id: Int): Result<Any> {
        val res= safeApiResult({ api.confirmAppointment(id).await() },
            "Confirm Appointment Api")
        // Success is mapped to Unit and the server's body is ignored.
        return when(res){
            is Result.Success->Result.Success(Unit)
            is Result.Error->Result.Error(res.exception)
        }
    }

    override suspend fun getRecentBooking(): Result<List<RecentConsultationDto>> {
        return safeApiResult({ api.getRecentBooking().await() },
            "RecentBooking Api")
    }

    override suspend fun getImagingOrderById(id: Int): Result<ImagingOrderDto> {
        val res= safeApiResult({ api.getImagingOrderById(id).await() },
            "Get laboratory order")

        return when (res) {
            is Result.Success -> {
                Result.Success(res.data)
            }
            is Result.Error -> Result.Error(res.exception)
        }

    }


    companion object{
        /**
         * The body key shared by createAppointment (sent false) and sendPatieintResponses (sent
         * true).
         */
        const val CALCULATION_INVOICE_KEY = "set_invoice_value"
    }

    override suspend fun createStigmatizedAppointment(
        symptomId: Int,
        addressId: Int?,
        deliveryStartTimeSlot: String?,
        deliveryEndTimeSlot: String?
    ): Result<AppointmentResponseDto> {
        // The nullable address and time-slot arguments are forwarded positionally, with a literal
        // true between the start and end slots. A null body is then rejected the same way as in
        // createAppointment.
        val res= safeApiResult({ api.createStigmatizedAppointmentAsync(symptomId, addressId, deliveryStartTimeSlot, true, deliveryEndTimeSlot).await() },
            "Create stigmatized appointment Api")

        return when (res) {
            is Result.Success -> {
                if(res.data==null)
                    Result.Error(EmptyBodyException())
                else
                    Result.Success(res.data)
            }
            is Result.Error -> Result.Error(res.exception)
        }
    }

    override suspend fun submitPatientResponse(
        appointmentId: Int,
        currency: String?,
        cost: Float?,
        userAnswers: StigmatizedQuestionnaireSubmitRequestDto
    ): Result<PatientResponseResult> {
        // currency and cost are not sent to the server; only userAnswers goes in the request.
        val res= safeApiResult({ api.submitPatientResponseAsync(appointmentId, userAnswers).await() },
            "Send Patient Responses Api")
        return when (res) {
            is Result.Success -> {
                res.data
                // The result is built from the inputs alone: appointmentId, currency and cost are
                // copied into PatientResponseResult and the response body is ignored.
                Result.Success(PatientResponseResult(appointmentId, currency, cost))
            }
            is Result.Error -> Result.Error(res.exception)
        }
    }

    override suspend fun recurrentLastStigmatizedRequest(
        flowId: Int,
        symptomId: Int
    ): Result<AppointmentResponseDto> {
        val res= safeApiResult({  api.recurrentStigmatizedAppointmentAsync(flowId,symptomId).await() },
            "Send recurrent Stigmatized request Api")
        return when (res) {
            is Result.Success -> {
                // Re-wraps the body without a null check, so a Success here may carry null data if
                // the API type allows it.
                Result.Success(res.data)
            }
            is Result.Error -> Result.Error(res.exception)
        }
    }

    override suspend fun cancelStigmatizedRequest(appointmentId: Int): Result<Any> {
        val res= safeApiResult({  api.cancelStigmatizedRequest(appointmentId).await() },
            "Cancel stigmatized request Api")
        // As in cancelAppointment, the caller only learns success or failure, with Any() as the
        // placeholder value.
        return when (res) {
            is Result.Success -> Result.Success(Any())
            is Result.Error -> Result.Error(res.exception)
        }
    }

    override suspend fun checkUrgentCareAvailability(
        countryCode: String,
    ): Result<UrgentCareAvailabilityResponseDto> {
        // Passes the country code straight to the API and re-wraps the availability body
        // unchanged.
        val res= safeApiResult({  api.checkUrgentCareAvailability(countryCode).await() },
            "check urgent care Availability request Api")
        return when (res) {
            is Result.Success -> {
                Result.Success(res.data)
            }

            is Result.Error -> Result.Error(res.exception)
        }
    }
}
