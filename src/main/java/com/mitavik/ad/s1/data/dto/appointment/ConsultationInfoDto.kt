/*
 * Models a detailed consultation record. The shared consultation fields are passed up to
 * ConsultationDto, and this class adds the patient, clinical texts, symptom categories, invoice
 * and payment data, order ids and follow-up actions. Annotated properties map snake_case JSON keys
 * onto camelCase names.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.doctor.ProviderDataDto
import com.mitavik.ad.s1.data.dto.symptoms.SymptomCategoryDataDto
import com.mitavik.ad.s1.data.dto.user.UserDto
import com.mitavik.ad.s1.domain.models.appointment.InvoiceSummary

/**
 * The unmarked parameters only feed ConsultationDto. The symptom it receives comes from
 * patient_response, so it is null whenever that response or its symptom is null, and there is no
 * separate symptom input that could disagree with it.
 */
class ConsultationInfoDto(
        id: Int,
        val patient: UserDto,
        provider: ProviderDataDto?,
        timeStart: String?,
        createdAt: String?,
        timeEnd: String?,
        callingMode: String?,
        status: String,
        review: ConsultationReview?,
        allowReview: Boolean,
        requestEvaluation: String,
        val charge: String,
        val instructions: String?,
        val imaging: String?,
        val laboratory: String?,
        val prescription: String?,
        @SerializedName("symptom_categories")
        val symptomCategories: ArrayList<SymptomCategoryDataDto>?,
        val patient_response: ConsultationPatientResponseDto?,
        @SerializedName("invoice_value")
        val invoiceValue: Float?,
        @SerializedName("invoice_currency")
        val invoiceCurrency: String?,
        @SerializedName("payment_methods")
        val paymentMethods: List<String>,
        @SerializedName("prescription_id")
        val prescriptionId: Int?,
        @SerializedName("laboratory_order_id")
        val laboratoryOrderId: Int?,
        @SerializedName("imaging_order_id")
        val imagingOrderId: Int?,
        @SerializedName("next_actions")
        val nextActions: List<String>,
        @SerializedName("notes")
        val notes: String?,
        @SerializedName("status_message")
        val statusMessage: String?,
        @SerializedName("is_paid")
        val isPaid: Boolean,
        @SerializedName("require_payment")
        val requirePayment: Boolean,
        @SerializedName("invoice_summary_expanded")
        val invoiceSummary: List<InvoiceSummary>

        ) : ConsultationDto(
        id,
        provider,
        timeStart,
        createdAt,
        timeEnd,
        callingMode,
        status,
        requestEvaluation,
        patient_response?.symptom,
        review,
        allowReview
) {
    // Returns the name of the first symptom in the first category. If the categories are null or
    // empty, the first category has no symptoms, or the name is null, it falls back to the
    // provider's specialtyLine, and it returns null when that is missing too.
    fun getConsultationFor(): String? {
        return symptomCategories?.getOrNull(0)?.symptoms?.getOrNull(0)?.name ?: provider?.specialtyLine
    }

}
