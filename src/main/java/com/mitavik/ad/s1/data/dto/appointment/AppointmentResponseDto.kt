/*
 * Gson-mapped appointment reply with a nested patient and symptom list. Only the snake_case
 * invoice and payment keys need @SerializedName, because PatientDto keeps snake_case property
 * names. The nested types also implement Serializable, so the whole object graph can be
 * Java-serialized.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppointmentResponseDto(
    val id: Int?,
    val status: String?,
    val type: String?,
    val patient: PatientDto,
    val symptoms: List<SymptomDto>?,
    @SerializedName("invoice_value")
    val invoiceValue: Float?,
    @SerializedName("invoice_currency")
    val invoiceCurrency: String?,
    @SerializedName("payment_methods")
    val paymentMethods: List<String>,
) : Serializable {
    data class PatientDto(
        val id: Int?,
        val first_name: String?,
        val last_name: String?,
        val phone: String?,
    ) : Serializable

    data class SymptomDto(
        val id: Int?,
        val name: String?,
    ) : Serializable
}
