/*
 * Loads the treatments for the argument's symptom and the user's country, and exposes them through
 * treatmentLiveData. Each argument emission reads the user once, then launches a separate IO fetch
 * whose result is posted from the main thread. Progress starts before each wait and stops after
 * it.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.treatment.TreatmentInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.treatment.Treatment
import com.mitavik.ad.s1.domain.models.treatment.TreatmentVariants
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreferredTreatmentViewModel(coroutineContextProvider: CoroutineContextProvider,
                                  val treatmentInteractor: TreatmentInteractor,private val userInteractor: UserInteractor) :
        BaseViewModel<PreferredTreatmentFragmentArgs>(coroutineContextProvider) {
    val treatmentLiveData = MutableLiveData<List<Treatment>>()

    /**
     * Runs the fetch on the IO context, then switches to main to hide progress and post the list.
     */
    private fun getTreatments(symptomId : Int ,countryId:String) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            val list = treatmentInteractor.getTreatments(symptomId,countryId)
            withContext(coroutineContextProvider.main()) {
                stopProgress()
                treatmentLiveData.postValue(list)
            }
        }
    }

    fun navigateToNext(treatmentVariants: TreatmentVariants){
        // An empty plan list leaves navDirections unchanged, so the call does nothing.
        if(treatmentVariants.treatmentPlans.isNotEmpty()) {
            navDirections.value = PreferredTreatmentFragmentDirections.actionPreferredTreatmentFragmentToTreatmentPlan(treatmentVariants)
        }
    }
    init {
        viewModelScope.launch {
            startProgress()
            // Each new set of fragment arguments reloads the treatments for the user's country
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                argsLive.asFlow().collect {
                    // first() takes only the current user, so a change to the user alone triggers
                    // no reload.
                    val user = userInteractor.getUserSubscription().first()
                    withContext(coroutineContextProvider.main()) {
                        stopProgress()
                        // A null user makes the country argument the string "null".
                        getTreatments(it.symptomId,user?.countryId.toString())
                    }
                }
            }
        }
    }
}
