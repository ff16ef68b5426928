/*
 * Declares the list contract that converts consultation DTOs into a list of domain stigmatized
 * requests.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.appointment.ConsultationDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequest

interface StigmatizedRequestsMapper : MapperList<List<ConsultationDto>, List<StigmatizedRequest>> {
}
