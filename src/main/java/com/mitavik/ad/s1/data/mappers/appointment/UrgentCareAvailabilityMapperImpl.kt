/*
 * Unwraps the nested availability DTO and copies its error message and pending appointment id into
 * UrgentCareAvailability; when the nested DTO is null, both fields become null.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.UrgentCareAvailabilityResponseDto
import com.mitavik.ad.s1.domain.models.appointment.UrgentCareAvailability

class UrgentCareAvailabilityMapperImpl : UrgentCareAvailabilityMapper {
    override fun mapData(inputData: UrgentCareAvailabilityResponseDto): UrgentCareAvailability =
        UrgentCareAvailability(
            inputData.urgentCareAvailabilityDto?.errorMessage,
            inputData.urgentCareAvailabilityDto?.pendingAppointmentId
        )
}
