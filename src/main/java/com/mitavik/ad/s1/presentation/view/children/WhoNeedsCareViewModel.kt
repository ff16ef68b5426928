/*
 * Chooses the next screen after a person is picked and posts it to navDirections, reading the
 * isUrgent and isMentalHealth flags from argsLive. Without mental health, the person id goes
 * straight to the urgent-problems screen. With mental health, the view model loads symptom
 * categories in the background and keeps the behavioral health one. That category then opens a
 * single symptom's destination or the symptom bottom sheet. showUrgentProblem makes the same
 * urgent or non-urgent split, but with bottom-sheet directions.
 */
package com.mitavik.ad.s1.presentation.view.children

import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkStateHolder
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractor
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.view.symptoms.FragmentSymptomsBottomSheetDirections
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WhoNeedsCareViewModel( private val symptomsInteractor: SymptomsInteractor, coroutineContextProvider: CoroutineContextProvider) : BaseViewModel<FragmentWhoNeedsCareArgs>(coroutineContextProvider) {

    fun onUserClicked(id: Int?) {
        // A click without a person id is ignored, so nothing is posted.
        if (id == null) return
        if (!argsLive.value.isMentalHealth)
            navDirections.postValue(
                FragmentWhoNeedsCareDirections.actionWhoNeedsCareToAppointmentUrgentProblems(
                    id, argsLive.value.isUrgent
                )
            )
        else {
            // Mental health goes straight to the behavioral health category
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                startProgress()
                val symptomCategories2 =
                    withContext(Dispatchers.IO) {
                        symptomsInteractor.getSymptomCategories(
                            argsLive.value.isUrgent
                        )
                    }
                stopProgress()
                // If no loaded category has id 12, nothing is posted and the user stays on this
                // screen.
                val symptomCategory: SymptomCategory? =
                    symptomCategories2.firstOrNull { it.id == BEHAVIORAL_HEALTH_CATEGORY_ID }
                // A category with exactly one symptom skips the picker and goes to that symptom's
                // destination. Any other size goes through openSymptoms.
                if (symptomCategory != null) if (symptomCategory.symptoms.size == 1) showUrgentProblemWithOneSymptom(
                    symptomCategory.symptoms.first(), id
                )
                else
                    openSymptoms(symptomCategory, id)
            }
        }
    }

    fun showUrgentProblemWithOneSymptom(symptom: Symptom, personId: Int) {
        // Urgent cases open the emergency screen with the symptom's id and name. Others open the
        // providers list with the type "specialist". If no args are set yet, nothing is posted.
        argsLive.valueOrNull?.let {
            if (it.isUrgent)
                navDirections.postValue(
                    FragmentWhoNeedsCareDirections.actionWhoNeedsCareFragmentToEmergency(
                        symptom.id, personId,
                        symptom.name, symptom
                    )
                )
            else
                navDirections.postValue(
                    FragmentWhoNeedsCareDirections.actionWhoNeedsCareFragmentToProvidersFragment(
                        personId, symptom, null, "specialist", null
                    )
                )
        }
    }

    private fun openSymptoms(
        symptomCategory: SymptomCategory,
        personalId: Int
    ) {
        // When offline, or when the category has no symptoms, this returns without navigating and
        // shows no message.
        if (NetworkStateHolder.isConnected())
            symptomCategory.symptoms?.let { symptoms ->
                if (symptoms.isNotEmpty())
                    navDirections.postValue(
                        FragmentWhoNeedsCareDirections.actionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet(
                            symptomCategory, argsLive.value.isUrgent, personalId
                        )
                    )
            }
    }

    /**
     * Uses FragmentSymptomsBottomSheetDirections, so these actions are only valid while the
     * symptom bottom sheet is the current destination.
     */
    fun showUrgentProblem(symptom: Symptom, personalId: Int) {
        argsLive.valueOrNull?.let {
            if (it.isUrgent)
                navDirections.postValue(
                    FragmentSymptomsBottomSheetDirections.actionFragmentSymptomsBottomSheetToEmergency(
                        symptom.id, personalId,
                        symptom.name, symptom
                    )
                )
            else
                navDirections.postValue(
                    FragmentSymptomsBottomSheetDirections.actionFragmentSymptomsBottomSheetToProvidersFragment(
                        personalId, symptom, null, "specialist", null
                    )
                )
        }
    }

    fun onAddChildClicked() {
        // Both flags are passed on, so the add-child flow keeps the urgent and mental-health
        // context.
        navDirections.postValue(
            FragmentWhoNeedsCareDirections.actionWhoNeedsCareToAddChildFragment(
                argsLive.value.isUrgent, argsLive.value.isMentalHealth
            )
        )
    }

    companion object {
        /**
         * Compared against SymptomCategory.id in onUserClicked to choose the category that mental
         * health uses.
         */
        const val BEHAVIORAL_HEALTH_CATEGORY_ID = 12
    }

}
