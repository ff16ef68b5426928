/*
 * Urgent care availability result with an optional error text and the id of any pending urgent
 * appointment; both may be null.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName

data class UrgentCareAvailabilityDto(
    @SerializedName("error")
    val errorMessage: String?,
    @SerializedName("pending_urgent_appointment_id")
    val pendingAppointmentId: Int?,
)
