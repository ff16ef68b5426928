/*
 * Declares the contract for turning a Symptom into a key-value HashMap.
 */
package com.mitavik.ad.s1.data.mappers.symptom

import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.symptoms.Symptom

interface PatientAnswerMapper: Mapper<Symptom, HashMap<String,Any?>> {
}
