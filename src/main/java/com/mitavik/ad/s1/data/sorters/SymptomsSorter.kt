/*
 * Sorter for symptom category DTOs, which the symptoms repository applies before mapping.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.symptoms.SymptomCategoryDataDto

interface SymptomsSorter : Sorter<SymptomCategoryDataDto>
