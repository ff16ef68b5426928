/*
 * Converts a consultation detail response DTO into the ConsultationInfo domain model, filling in
 * defaults wherever the response leaves parts out. The patient and the symptom categories go
 * through the injected UserMapper and SymptomCategoryMapper. The provider, patient response and
 * next actions are built inline. The provider and patient response objects are always created,
 * even when their source is null, so callers get placeholder values instead of null objects.
 * Server status strings become enum values, falling back to NEW and PENDING when unmatched.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.ConsultationInfoDto
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.mappers.user.UserMapper
import com.mitavik.ad.s1.domain.models.appointment.ConsultationActions
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.appointment.ConsultationPatientResponse
import com.mitavik.ad.s1.domain.models.appointment.ConsultationPatientSymptom
import com.mitavik.ad.s1.domain.models.appointment.ConsultationStatusType
import com.mitavik.ad.s1.domain.models.appointment.Questionnaire
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.specialties.Specialty
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequestStatusType
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory

/**
 * Depends only on the two delegate mappers passed in and keeps no other state between calls.
 */
class ConsultationInfoMapperImpl(
    private val symptomCategoryMapper: SymptomCategoryMapper,
    private val userMapper: UserMapper
) : ConsultationInfoMapper {
    /**
     * Precondition: inputData.invoiceSummary must be non-null, because the !! on it throws
     * NullPointerException and no ConsultationInfo is returned. A null provider still yields a
     * Doctor with id 0, an empty picture, and a Specialty with id 0, an empty name and active
     * false, while title and the name parts stay null.
     */
    override fun mapData(inputData: ConsultationInfoDto): ConsultationInfo {
        // A null symptomCategories stays null rather than becoming an empty list. In contrast,
        // questionnaireList and nextActions fall back to empty lists. An unmatched status becomes
        // NEW, an unmatched requestEvaluation becomes PENDING, and a null notes becomes an empty
        // string.
        return ConsultationInfo(
            id = inputData.id,
            patient = userMapper.mapData(inputData = inputData.patient),
            provider = Doctor(
                id = inputData.provider?.id ?: 0,
                title = inputData.provider?.title,
                firstName = inputData.provider?.firstName,
                middleName = inputData.provider?.middleName,
                lastName = inputData.provider?.lastName,
                picture = inputData.provider?.photo?.url ?: "",
                specialty = Specialty(
                    id = inputData.provider?.specialty?.id ?: 0,
                    name = inputData.provider?.specialty?.name ?: "",
                    active = inputData.provider?.specialty?.active ?: false
                ),
                gender = inputData.provider?.gender,
                name = inputData.provider?.name,
            ),
            createdAt = inputData.createdAt,
            timeStart = inputData.timeStart,
            timeEnd = inputData.timeEnd,
            callingMode = inputData.callingMode,
            status = ConsultationStatusType.getByServerValue(inputData.status) ?: ConsultationStatusType.NEW,
            charge = inputData.charge,
            instructions = inputData.instructions,
            imaging = inputData.imaging,
            laboratory = inputData.laboratory,
            prescription = inputData.prescription,
            symptomCategories = inputData.symptomCategories?.map { symptomCategoryMapper.mapData(it) } as ArrayList<SymptomCategory>?,
            patient_response = ConsultationPatientResponse(
                symptom = ConsultationPatientSymptom(
                    id = inputData.patient_response?.symptom?.id ?: 0,
                    name = inputData.patient_response?.symptom?.name ?: "",
                ),
                otherReason = inputData.patient_response?.otherReason,
                questionnaireList = inputData.patient_response?.questionnaireList?.map { dto ->
                    Questionnaire(
                        question = dto.question,
                        answer = dto.answer,
                    )
                } ?: emptyList()
            ),
            invoice_summary_expanded = inputData.invoiceSummary!!,
            invoiceCurrency = inputData.invoiceCurrency,
            invoiceValue = inputData.invoiceValue,
            paymentMethods = inputData.paymentMethods,
            prescriptionId = inputData.prescriptionId,
            laboratoryOrderId = inputData.laboratoryOrderId,
            imagingOrderId = inputData.imagingOrderId,
            nextActions =
                if (inputData.nextActions.isNullOrEmpty()) emptyList()
                else {
                    // Each server code is matched against the ConsultationActions keys by a linear
                    // scan. Codes that match no key are dropped and input order is kept, so codes
                    // [k, unknown] give a one-element list. A code repeated in the input yields
                    // its action twice.
                    inputData.nextActions.mapNotNull { code ->
                        ConsultationActions.values().firstOrNull { it.key == code }
                    }
                },
            requestEvaluation = StigmatizedRequestStatusType.getByServerValue(inputData.requestEvaluation) ?: StigmatizedRequestStatusType.PENDING,
            notes = inputData.notes ?: "",
            statusMessage = inputData.statusMessage,
            isPaid = inputData.isPaid,
            requirePayment = inputData.requirePayment,
            review = inputData.review,
            allowReview = inputData.allowReview
        )
    }
}
