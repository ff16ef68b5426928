/*
 * Holds the full detail of one consultation: patient, clinical notes, orders, invoice and payment
 * state, next actions and the review flag. The generic appointment fields are forwarded to the
 * Consultation base class.
 */
package com.mitavik.ad.s1.domain.models.appointment

import com.mitavik.ad.s1.data.dto.appointment.ConsultationReview
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequestStatusType
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory
import com.mitavik.ad.s1.domain.models.user.User

/**
 * Provider, times, calling mode, status, review and allowReview are plain constructor parameters
 * handed to Consultation, so this class declares no properties of its own for them.
 */
class ConsultationInfo(
    id: Int,
    val patient: User,
    provider: Doctor?,
    timeStart: String?,
    timeEnd: String?,
    createdAt: String?,
    callingMode: String?,
    status: ConsultationStatusType,
    val charge: String,
    val instructions: String?,
    val imaging: String?,
    val laboratory: String?,
    val prescription: String?,
    val symptomCategories: ArrayList<SymptomCategory>?,
    val patient_response: ConsultationPatientResponse?,
    val invoiceValue: Float?,
    val invoiceCurrency: String?,
    val paymentMethods: List<String?>,
    val prescriptionId: Int?,
    val laboratoryOrderId: Int?,
    val imagingOrderId: Int?,
    val nextActions: List<ConsultationActions>,
    val invoice_summary_expanded: List<InvoiceSummary>,
    val requestEvaluation: StigmatizedRequestStatusType,
    val notes: String,
    val statusMessage: String?,
    val isPaid: Boolean,
    val requirePayment: Boolean,
    review: ConsultationReview?,
    allowReview: Boolean
) :
    Consultation(id, provider, timeStart, timeEnd, createdAt, callingMode, status, review, allowReview) {
    /**
     * Null when there is no patient response or it has no symptom; a free-text reason is read
     * separately through otherReason.
     */
    val consultationFor: String?
        get() = patient_response?.symptom?.name

    val otherReason: String?
        get() = patient_response?.otherReason
}
