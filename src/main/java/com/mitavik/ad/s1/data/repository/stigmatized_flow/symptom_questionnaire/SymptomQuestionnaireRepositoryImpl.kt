/*
 * Loads a symptom questionnaire and saves treatment preferences through the REST data source,
 * throwing on failure. getSymptom first reorders the questionnaire DTO in place by position,
 * through answers and their nested sub-questions, so the mapper receives ordered data. A success
 * without a body throws EmptyBodyException, and an error result rethrows the data source's
 * exception. saveTreatmentPreferences returns Unit on success.
 */
package com.mitavik.ad.s1.data.repository.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire.QuestionDto
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.SymptomMapper
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom
import com.mitavik.ad.s1.domain.repository.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireRepository

class SymptomQuestionnaireRepositoryImpl(
    private val symptomQuestionnaireDataSource: SymptomQuestionnaireDataSource,
    private val symptomMapper: SymptomMapper
) : SymptomQuestionnaireRepository {

    override suspend fun getSymptom(id: Int): Symptom {
        return when (val result = symptomQuestionnaireDataSource.getSymptom(id)) {
            is Result.Success -> {
                if (result.data != null) {
                    // The sort mutates result.data.questions in place, so it must run before
                    // mapData for the mapped Symptom to be ordered.
                    sortQuestions(result.data.questions) // order questions and answers by position
                    symptomMapper.mapData(result.data)
                } else {
                    // getSymptom has a non-null return type, so a missing body is raised rather
                    // than returned as null.
                    throw EmptyBodyException()
                }
            }

            is Result.Error -> {
                throw result.exception
            }
        }
    }

    override suspend fun saveTreatmentPreferences(
        appointmentId: Int,
        treatmentVariantId: Int,
        treatmentPlanId: Int
    ): Any {
        when (val result = symptomQuestionnaireDataSource.saveTreatmentPreferences(
            appointmentId,
            treatmentVariantId,
            treatmentPlanId
        )) {
            is Result.Success -> {
                result.data
            }

            is Result.Error -> {
                throw result.exception
            }
        }
        // Unit is returned on success; an error result throws the data source's exception.
        return Unit
    }

    /**
     * Example: questions at positions 3 and 1, each with answers at 2 and 1, end up as question 1
     * then 3, each with answers 1 then 2; a null list or null answers are skipped.
     */
    fun sortQuestions(questionsDto: MutableList<QuestionDto>?) {
        // answers (and their sub-questions) are sorted before the questions themselves
        questionsDto?.forEach { questionDto ->
            questionDto.answers?.forEach { answerDto ->
                answerDto.questions?.let { subQuestions ->
                    if (subQuestions.isNotEmpty()) {
                        // Recursion depth follows the nesting of sub-questions under answers.
                        sortQuestions(subQuestions)
                    }
                }
            }
            // sortBy is a stable sort, so answers with equal positions keep the order the server
            // sent.
            questionDto.answers?.sortBy { answerDto ->
                answerDto.position
            }
        }
        questionsDto?.sortBy { questionDto ->
            questionDto.position
        }
    }
}
