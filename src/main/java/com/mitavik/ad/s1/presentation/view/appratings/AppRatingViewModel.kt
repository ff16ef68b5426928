/*
 * Loads review tags when the view model is created and submits app ratings, exposing the outcomes
 * through LiveData and one-shot events. Both flows use the same pattern: an outer coroutine calls
 * startProgress, then launches a nested job on the IO context with the base handler. That job
 * switches back to main to call stopProgress and post the result.
 */
package com.mitavik.ad.s1.presentation.view.appratings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.apprating.AppRatingInteractor
import com.mitavik.ad.s1.domain.models.AppRating
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppRatingViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    val appRatingInteractor: AppRatingInteractor
) : BaseViewModel<Any>(coroutineContextProvider) {

    val reviewsLiveData: MutableLiveData<List<AppRating>> = MutableLiveData()
    /**
     * Both events carry a fresh Any(), so only the fact that they fired matters to observers.
     */
    val submitReviewEvent = SingleLiveEvent<Any>()
    val reviewEvent = SingleLiveEvent<Any>()

    init {
        viewModelScope.launch {
            startProgress()
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                val result = appRatingInteractor.getReviewTags()
                withContext(coroutineContextProvider.main()) {
                    stopProgress()
                    reviewsLiveData.postValue(result)
                }
            }
        }
    }

    fun submitAppRating(
        id: Int,
        rating: Float,
        appointment_id: Int,
        comment: String,
        negativeReviewTag: List<String>,
        value: String
    ) {
        viewModelScope.launch {
            startProgress()
            // startProgress runs before this IO job starts, and stopProgress runs only after
            // submitRating returns.
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                appRatingInteractor.submitRating(
                    id,
                    rating,
                    appointment_id,
                    comment,
                    negativeReviewTag
                )
                withContext(coroutineContextProvider.main()) {
                    stopProgress()
                    // Only the exact string "Submit" posts submitReviewEvent; any other value,
                    // even "submit", posts reviewEvent.
                    if (value == "Submit")
                        submitReviewEvent.postValue(Any())
                    else
                        reviewEvent.postValue(Any())
                }
            }
        }
    }
}
