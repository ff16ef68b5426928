/*
 * Turns consultation DTOs into stigmatized requests, one at a time or as a list mapped element by
 * element. Only the id, symptom name, creation date and status are carried over, and a missing
 * symptom or symptom name gives an empty name.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.appointment.ConsultationDto
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequest
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequestStatusType

class StigmatizedRequestMapperImpl : StigmatizedRequestMapper , StigmatizedRequestsMapper{
    override fun mapData(inputData: ConsultationDto): StigmatizedRequest {
        return StigmatizedRequest(
            id = inputData.id ,
            symptomName = inputData.symptom?.name ?: "" ,
            createdDate = inputData.createdAt ,
            status = StigmatizedRequestStatusType.getByServerValue(inputData.requestEvaluation)
        )
    }

    override fun mapData(inputData: List<ConsultationDto>): List<StigmatizedRequest> {
        return inputData.map { mapData(it) }
    }
}
