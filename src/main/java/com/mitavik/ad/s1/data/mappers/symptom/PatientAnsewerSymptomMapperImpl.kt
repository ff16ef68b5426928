/*
 * Builds a one-entry map that holds a symptom's id under the "symptom_id" key and ignores its
 * other fields.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.domain.models.symptoms.Symptom

class PatientAnsewerSymptomMapperImpl : PatientAnswerMapper {

    override fun mapData(inputData: Symptom): HashMap<String, Any?> {
        return hashMapOf(
            "symptom_id" to inputData.id
        )
    }
}
