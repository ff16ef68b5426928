/*
 * Declares the contract for mapping a symptoms AnswerDataDto into a domain Answer via Mapper.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.data.dto.symptoms.AnswerDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.symptoms.Answer

interface AnswerMapper: Mapper<AnswerDataDto, Answer> {
}
