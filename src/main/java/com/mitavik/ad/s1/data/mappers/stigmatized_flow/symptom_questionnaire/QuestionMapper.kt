/*
 * Declares the contract for turning a questionnaire QuestionDto into a domain Question through the
 * shared Mapper interface.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.data.dto.stigmatized_flow.symptom_questionnaire.QuestionDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question

interface QuestionMapper: Mapper<QuestionDto, Question> {
}
