/*
 * Copies an appointment response DTO into the domain model, rebuilding the nested patient and
 * symptom objects as domain types.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.AppointmentResponseDto
import com.mitavik.ad.s1.domain.models.appointment.AppointmentResponse

class AppointmentResponseMapperImpl : AppointmentResponseMapper {
    override fun mapData(inputData: AppointmentResponseDto): AppointmentResponse {
        val id = inputData.id
        val status = inputData.status
        val type = inputData.type
        // Inside run, a plain id would resolve to the local appointment id, so this.id is needed
        // to take the patient's own id.
        val patient = inputData.patient.run {
            AppointmentResponse.Patient(
                id = this.id,
                first_name = first_name,
                last_name = last_name,
                phone = phone,
            )
        }
        // A null symptom list stays null rather than becoming empty, and each symptom keeps only
        // its id and name.
        val symptoms = inputData.symptoms?.map {
            it.let {
                AppointmentResponse.Symptom(
                    id = it.id,
                    name = it.name,
                )
            }
        }
        val invoiceValue = inputData.invoiceValue
        val invoiceCurrency = inputData.invoiceCurrency
        val paymentMethods = inputData.paymentMethods
        // All fields pass through unchanged.
        return AppointmentResponse(
            id = id,
            status = status,
            type = type,
            patient = patient,
            symptoms = symptoms,
            invoiceValue = invoiceValue,
            invoiceCurrency = invoiceCurrency,
            paymentMethods = paymentMethods,
        )
    }

}
