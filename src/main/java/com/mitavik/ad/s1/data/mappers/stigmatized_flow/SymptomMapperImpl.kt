/*
 * Converts a symptom DTO into a domain symptom, filling absent fields with defaults and passing
 * each questionnaire question through the injected question mapper.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.stigmatized_flow.SymptomDto
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.symptom_questionnaire.QuestionMapper
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom

class SymptomMapperImpl(
    private val questionMapper: QuestionMapper,
) : SymptomMapper {
    override fun mapData(inputData: SymptomDto): Symptom {
        return Symptom(
            id = inputData.id ,
            name = inputData.name ?: "" ,
            icon = inputData.icon ?: "" ,
            describe = inputData.describe ?: "" ,
            position = inputData.position ?: -1 ,
            onMain = inputData.onMain ?: false ,
            questions = inputData.questions?.map { questionMapper.mapData(it) } ,
            requestConsultationEnabled = inputData.requestConsultationEnabled ?: false,
            canRefillMedication = inputData.canRefillMedication ?: false ,
            pendingRequestId = inputData.pendingRequestId
        )
    }
}
