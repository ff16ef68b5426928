/*
 * Declares the contract for mapping a symptoms QuestionDataDto into a domain Question via Mapper.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.data.dto.symptoms.QuestionDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.symptoms.Question

interface QuestionMapper: Mapper<QuestionDataDto, Question> {
}
