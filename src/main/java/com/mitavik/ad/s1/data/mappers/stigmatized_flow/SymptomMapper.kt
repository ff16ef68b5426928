/*
 * Declares the contract that converts one symptom DTO into a domain symptom.
 */
package com.mitavik.ad.s1.data.mappers.stigmatized_flow

import com.mitavik.ad.s1.data.dto.stigmatized_flow.SymptomDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom

interface SymptomMapper : Mapper<SymptomDto, Symptom> {
}
