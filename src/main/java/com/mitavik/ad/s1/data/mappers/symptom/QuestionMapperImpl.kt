/*
 * Maps a QuestionDataDto into a symptoms Question, copying fields directly and passing each answer
 * to the injected AnswerMapper.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.data.dto.symptoms.QuestionDataDto
import com.mitavik.ad.s1.domain.models.symptoms.Question

class QuestionMapperImpl(private val answerMapper: AnswerMapper) : QuestionMapper {
    /**
     * Null answers stay null rather than becoming an empty list, and symptom_type is passed
     * through unchanged.
     */
    override fun mapData(inputData: QuestionDataDto): Question {
        return Question(
            id = inputData.id,
            name = inputData.name,
            type = inputData.symptom_type,
            answers = inputData.answers?.map { answerData ->
                answerMapper.mapData(inputData = answerData)
            },
            optional = inputData.optional
        )
    }
}
