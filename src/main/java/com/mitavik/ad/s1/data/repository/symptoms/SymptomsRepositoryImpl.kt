/*
 * Fetches symptom categories from the symptom data source and sends a patient's symptom answers
 * for an appointment. For categories, the DTOs are sorted first, then mapped to domain models, and
 * for non-urgent requests a made-up "other" category is added at the end. When answers are sent,
 * the answer map or the symptom id picks how the request body is built. OTHER_MOCK_ID links the
 * two paths: it is the id of the added category and also selects the "other" answer mapper. A
 * failed category fetch yields an empty list, while a failed send throws.
 */
package com.mitavik.ad.s1.data.repository.symptoms

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom.SymptomDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.sorters.SymptomsSorter
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository

class SymptomsRepositoryImpl (
    private val symptomsSorter: SymptomsSorter,
    private val symptomDataSource: SymptomDataSource,
    private val symptomCategoryMapper: SymptomCategoryMapper,
    private val androidResDataSource: AndroidResDataSource<String>,
    private val appointmentDataSource: AppointmentDataSource,
    private val patientAnswerOtherMapper: PatientAnswerMapper,
    private val patientAnswerSymptomMapper: PatientAnswerMapper
) : SymptomsRepository {

    companion object {
        /**
         * Used both as the added category's id and to pick patientAnswerOtherMapper in
         * mapPatientAnswers.
         */
        private const val OTHER_MOCK_ID = -1
    }

    override suspend fun getSymptoms(): List<Symptom> {
        return emptyList()
    }

    override suspend fun getSymptomCategories(urgent: Boolean): List<SymptomCategory> {
        symptomDataSource.getSymptomCategories(urgent).run {
            // An Error result and a Success with null data both give an empty list, so callers
            // cannot tell a failure from having no categories.
            return when (this) {
                is Result.Success -> {
                    data?.run {
                        // Sorting runs on the DTOs before mapping, so SymptomsSorter decides the
                        // order. The result is made mutable so the extra category can be appended.
                        symptomsSorter.sortData(this.toMutableList()).map { symptomCategoryMapper.mapData(it) }.toMutableList().run {
                            if (urgent.not()) {
                                // Append a synthetic "other" category after the last one
                                with(this@SymptomsRepositoryImpl.androidResDataSource) {
                                    // this@run is the mapped list. Its position is one above the
                                    // highest existing position: positions 1, 3, 2 give 4, and an
                                    // empty list gives 1.
                                    this@run.add(
                                        SymptomCategory(
                                            id = OTHER_MOCK_ID,
                                            name = this.getResource(R.string.other_title),
                                            icon = null,
                                            description = null,
                                            position = (this@run.maxOfOrNull { category -> category.position } ?: 0) + 1,
                                            symptoms = emptyList(),
                                            otherIcon = R.drawable.ic_other
                                        )
                                    )
                                }
                            }
                            this@run
                        }
                    } ?: emptyList()
                }
                is Result.Error -> emptyList()
            }
        }
    }

    /**
     * A non-empty answers map is sent as a questionnaire for the symptom. An empty map falls back
     * to the mapper chosen by symptom id.
     */
    override suspend fun sendSymptoms(appointmentId: Int, symptom: Symptom, answers: Map<String, String>): Int {
        appointmentDataSource.sendPatieintResponses(
            if (answers.isNotEmpty()) {
                createUrgentAnswersMap(answers, symptom.id)
            } else {
                mapPatientAnswers(symptom)
            }
            , appointmentId).run {
                return when (this) {
                    is Result.Success -> {
                        // On success the caller's own appointmentId is returned. The response body
                        // is only checked for null, and a null body throws EmptyBodyException.
                        this.data?.run { appointmentId } ?: throw EmptyBodyException()
                    }
                    is Result.Error -> throw this.exception
                }
        }
    }
    private fun mapPatientAnswers(symptom: Symptom) =
        when (symptom.id) {
            OTHER_MOCK_ID -> patientAnswerOtherMapper.mapData(symptom)
            else -> patientAnswerSymptomMapper.mapData(symptom)
        } as HashMap

    /**
     * Builds the questionnaire body in the answers map's iteration order. For example, symptomId 5
     * with {"Fever?": "Yes"} gives {symptom_id=5, questionnaire=[{question=Fever?, answer=Yes}]}.
     */
    private fun createUrgentAnswersMap(answers: Map<String, String>, symptomId: Int) : HashMap<String, Any?>
        = hashMapOf(
        "symptom_id" to symptomId,
        "questionnaire" to answers.map {
            hashMapOf(
                "question" to  it.key,
                "answer" to it.value
            )
        })
}
