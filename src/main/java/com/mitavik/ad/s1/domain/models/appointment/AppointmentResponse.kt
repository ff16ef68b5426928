/*
 * Holds one appointment with its patient, optional symptoms, invoice amount and payment methods.
 * The nested Patient and Symptom types are Serializable too, so the whole object can be
 * serialized.
 */
package com.mitavik.ad.s1.domain.models.appointment

import java.io.Serializable

data class AppointmentResponse(
    val id: Int?,
    val status: String?,
    val type: String?,
    val patient: Patient,
    val symptoms: List<Symptom>?,
    val invoiceValue: Float?,
    val invoiceCurrency: String?,
    val paymentMethods: List<String>,
) : Serializable {
    data class Patient(
        val id: Int?,
        val first_name: String?,
        val last_name: String?,
        val phone: String?,
    ) : Serializable

    data class Symptom(
        val id: Int?,
        val name: String?,
    ) : Serializable
}
