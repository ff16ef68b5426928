/*
 * Copies a category's own fields and hands each nested symptom to the injected SymptomMapper. The
 * shown SymptomMapperImpl then maps each symptom's questions, and QuestionMapperImpl maps their
 * answers.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.data.dto.symptoms.SymptomCategoryDataDto
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory

class SymptomCategoryMapperImpl(private val symptomMapper: SymptomMapper): SymptomCategoryMapper {
    override fun mapData(inputData: SymptomCategoryDataDto): SymptomCategory {
        return SymptomCategory(
            id = inputData.id,
            name = inputData.name,
            icon = inputData.icon,
            description = inputData.description,
            position = inputData.position,
            symptoms = inputData.symptoms.map {
                // Symptoms keep their input order, and an empty list yields an empty list.
                this.symptomMapper.mapData(inputData = it)
            }
        )
    }
}
