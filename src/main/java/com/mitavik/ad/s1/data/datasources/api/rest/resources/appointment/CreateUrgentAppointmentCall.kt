/*
 * Builds a create-appointment form that always sets set_invoice_value to false and sends it
 * through the data source's api, returning the awaited raw response.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment

import com.mitavik.ad.s1.data.dto.appointment.AppointmentResponseDto
import retrofit2.Response

class CreateUrgentAppointmentCall(
    private val id: Int?,
    private val impl: AppointmentDataSourceImpl
) {
    suspend operator fun invoke(): Response<AppointmentResponseDto?> {

        return impl.api.createAppointment(
            fieldMap = HashMap<String, Any?>().apply {
                put("set_invoice_value", false)
                // child_id is added only when present, because a @FieldMap rejects null values.
                id?.let {
                    put("child_id", id)
                }
            }).await()
    }
}
