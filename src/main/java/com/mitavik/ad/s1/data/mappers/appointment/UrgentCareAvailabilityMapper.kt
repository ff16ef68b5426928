/*
 * Declares the Mapper contract turning an UrgentCareAvailabilityResponseDto wrapper into a domain
 * UrgentCareAvailability model.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.UrgentCareAvailabilityResponseDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.appointment.UrgentCareAvailability

interface UrgentCareAvailabilityMapper : Mapper<UrgentCareAvailabilityResponseDto, UrgentCareAvailability>
