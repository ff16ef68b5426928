/*
 * Builds a one-entry map that puts the symptom's name under "other_reason" and leaves its id out.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.domain.models.symptoms.Symptom

class PatientAnswerOtherMapperImpl: PatientAnswerMapper {

    override fun mapData(inputData: Symptom): HashMap<String, Any?> {
        return hashMapOf(
            "other_reason" to inputData.name
        )
    }
}
