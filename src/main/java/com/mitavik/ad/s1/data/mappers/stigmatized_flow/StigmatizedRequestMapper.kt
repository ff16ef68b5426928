/*
 * Declares the contract that converts one consultation DTO into a domain stigmatized request.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.appointment.ConsultationDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequest

interface StigmatizedRequestMapper : Mapper<ConsultationDto, StigmatizedRequest> {
}
