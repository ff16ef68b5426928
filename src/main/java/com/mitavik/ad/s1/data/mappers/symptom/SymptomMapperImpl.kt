/*
 * Maps a SymptomDataDto into a domain Symptom, copying id, name and active and passing each
 * question to the injected QuestionMapper.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.data.dto.symptoms.SymptomDataDto
import com.mitavik.ad.s1.domain.models.symptoms.Symptom

class SymptomMapperImpl(private val questionMapper: QuestionMapper) : SymptomMapper {
    /**
     * A null questions list becomes an empty list, so the Symptom never holds null questions.
     */
    override fun mapData(inputData: SymptomDataDto): Symptom {
        return Symptom(
            id = inputData.id,
            name = inputData.name,
            questions = inputData.questions?.map { questionData ->
                questionMapper.mapData(inputData = questionData)
            }?:emptyList(),
            active = inputData.active
        )
    }
}
