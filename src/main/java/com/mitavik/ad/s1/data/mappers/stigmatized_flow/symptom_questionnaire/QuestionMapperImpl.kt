/*
 * Converts questionnaire DTOs into domain questions, filling defaults for missing fields and
 * turning the symptom type string into a SymptomType. mapData and mapAnswer call each other, so an
 * answer's follow-up questions are mapped to whatever depth the DTO tree has.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire.AnswerDto
import com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire.QuestionDto
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Answer
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.SymptomType

/**
 * Question Mapper
 */
class QuestionMapperImpl: QuestionMapper {
    /**
     * An absent position becomes -1, an absent name becomes empty and an absent optional becomes
     * true. A null or unrecognized type string, such as "choice", yields UnknownQuestion. Null
     * answers stay null; otherwise they land in a mutable list.
     */
    override fun mapData(inputData: QuestionDto): Question {
        return Question(
            id = inputData.id,
            position = inputData.position?: -1,
            name = inputData.name?:"",
            symptomType = when(inputData.symptomType){
                "text" -> SymptomType.TextQuestion
                "once_choice" -> SymptomType.SingleChoiceQuestion
                "multi_choice" -> SymptomType.MultipleChoicesQuestion
                else -> SymptomType.UnknownQuestion
            },
            optional = inputData.optional?:true,
            answers = inputData.answers?.map {
                mapAnswer(inputData = it)
            }?.toMutableList()
        )
    }

    private fun mapAnswer(inputData: AnswerDto): Answer{
        return Answer(
            id = inputData.id,
            code = inputData.code?:"",
            position = inputData.position?: -1,
            name = inputData.name?:"",
            describable = inputData.describable?:false,
            describableLabel = inputData.descriptionLabel,
            questions = inputData.questions?.map {
                // Recursion stops at any answer whose questions are null, which leaves that field
                // null.
                this.mapData(inputData = it)
            }
        )
    }
}
