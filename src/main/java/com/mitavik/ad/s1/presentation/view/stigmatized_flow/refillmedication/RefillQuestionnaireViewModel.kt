/*
 * Submits the patient's refill questionnaire answers for the symptom held in this screen's
 * navigation arguments and posts the interactor's result to an observable event. The submit method
 * reads argsLive, launches on the IO context with the base handler, and wraps the interactor call
 * between startProgress and stopProgress.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.refillmedication

import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.models.appointment.PatientResponseResult
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.launch

class RefillQuestionnaireViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val appointmentInteractor: AppointmentInteractor
) : BaseViewModel<RefillQuestionnaireFragmentArgs>(coroutineContextProvider) {
    val submitQuestionnaire = SingleLiveEvent<PatientResponseResult>()

    fun submitQuestionnaire(userAnswers: Map<String, String>) {
        // If the arguments are not set yet or carry no symptom, nothing is sent, no progress is
        // shown and nothing is posted.
        argsLive.value?.let {
            val symptom = it.symptom
            if (symptom != null) {
                viewModelScope.launch(handler + coroutineContextProvider.io()) {
                    startProgress()
                    // postValue is needed because this block runs on the IO context, not the main
                    // thread.
                    submitQuestionnaire.postValue(
                        appointmentInteractor.submitRefillStigmatizedQuestionnaire(
                            symptom.id,
                            userAnswers
                        )
                    )
                    // Reached only if the interactor call returns; if it throws, the handler gets
                    // the exception and this line is skipped.
                    stopProgress()
                }
            }
        }
    }
}
