/*
 * Loads a symptom through SymptomQuestionnaireRepository and trims its question list to the
 * questions that can be shown. Saving treatment preferences is passed straight through.
 */
package com.mitavik.ad.s1.domain.interactors.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.SymptomType
import com.mitavik.ad.s1.domain.repository.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireRepository

class SymptomQuestionnaireInteractorImpl(private val repository: SymptomQuestionnaireRepository) :
    SymptomQuestionnaireInteractor {
    override suspend fun getSymptom(id: Int): Symptom {
        val symptom = repository.getSymptom(id = id)
        // Drop unknown questions and choice questions that have no answers to pick from
        val filteredQuestions = symptom.questions?.filter {
            // This when has no else branch, so adding a new SymptomType subtype stops this from
            // compiling until the subtype gets its own rule here.
            when(it.symptomType){
                is SymptomType.UnknownQuestion -> false
                is SymptomType.SingleChoiceQuestion -> !it.answers.isNullOrEmpty()
                is SymptomType.MultipleChoicesQuestion -> !it.answers.isNullOrEmpty()
                is SymptomType.TextQuestion -> true
            }
        }
        // A null questions list stays null; otherwise the order is kept. For example, [text,
        // single choice with no answers, unknown, multiple choice with two answers] becomes [text,
        // multiple choice].
        return symptom.copy(questions = filteredQuestions)
    }

    override suspend fun saveTreatmentPreferences(
        appointmentId: Int,
        treatmentVariantId: Int,
        treatmentPlanId: Int
    ): Any? {
        return repository.saveTreatmentPreferences(
            appointmentId = appointmentId,
            treatmentVariantId = treatmentVariantId,
            treatmentPlanId = treatmentPlanId
        )
    }
}
