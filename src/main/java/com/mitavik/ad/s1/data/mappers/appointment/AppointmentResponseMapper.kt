/*
 * Binds single-item conversion from the appointment response DTO to the domain appointment
 * response.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.AppointmentResponseDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.appointment.AppointmentResponse

interface AppointmentResponseMapper : Mapper<AppointmentResponseDto, AppointmentResponse>
