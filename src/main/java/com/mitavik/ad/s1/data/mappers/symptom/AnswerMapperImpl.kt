/*
 * Copies id, name and code from an AnswerDataDto into a symptoms Answer, with no defaults or
 * conversion.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.data.dto.symptoms.AnswerDataDto
import com.mitavik.ad.s1.domain.models.symptoms.Answer

class AnswerMapperImpl : AnswerMapper {
    override fun mapData(inputData: AnswerDataDto): Answer {
        return Answer(
            id = inputData.id,
            name = inputData.name,
            code = inputData.code
        )
    }
}
