/*
 * Declares the contract for mapping a SymptomDataDto into a domain Symptom via Mapper.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.data.dto.symptoms.SymptomDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.symptoms.Symptom

interface SymptomMapper: Mapper<SymptomDataDto, Symptom> {
}
