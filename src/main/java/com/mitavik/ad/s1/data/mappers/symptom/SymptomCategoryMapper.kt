/*
 * Declares the contract for mapping a SymptomCategoryDataDto into a domain SymptomCategory through
 * the shared Mapper.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.data.dto.symptoms.SymptomCategoryDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory

interface SymptomCategoryMapper: Mapper<SymptomCategoryDataDto, SymptomCategory> {
}
