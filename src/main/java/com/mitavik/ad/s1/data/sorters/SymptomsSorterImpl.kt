/*
 * Sorts a symptom tree in place, level by level, and returns the same list it was given rather
 * than a copy: categories and symptoms by name, then questions and answers by position.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.symptoms.AnswerDataDto
import com.mitavik.ad.s1.data.dto.symptoms.QuestionDataDto
import com.mitavik.ad.s1.data.dto.symptoms.SymptomCategoryDataDto
import com.mitavik.ad.s1.data.dto.symptoms.SymptomDataDto

class SymptomsSorterImpl: SymptomsSorter {
    /**
     * sorting hierarchy : category by name - symptom by name - question by position -answers by position
     * @return sorted symptom tree
     * */
    override fun sortData(categories: MutableList<SymptomCategoryDataDto>): MutableList<SymptomCategoryDataDto> {
            categories.sortBy { it.name }
            // Symptoms are reordered only within their own category, so no symptom moves between
            // categories.
            categories.forEach { category ->
                category.symptoms.sortBy { it.name }
                category.symptoms.forEach {symptom ->
                    if (symptom.questions?.any{it.position != null} == true){
                        symptom.questions?.sortBy { it.position }
                    }
                    symptom.questions?.forEach { question ->
                        if (question.answers?.any{it.position != null} == true) {
                            question.answers?.sortBy { it.position }
                        }
                    }
                }
            }
           return categories
    }

}
