/*
 * Fetches the stigmatized requests once, when the view model is created, and exposes them
 * read-only through requests. The fetch runs on the IO context with the base class's handler, and
 * startProgress and stopProgress bracket it. A clicked request becomes a navigation direction to
 * its details screen.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequest
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider

import kotlinx.coroutines.launch

class StigmatizedRequestsViewModel(
    private val appointmentsInteractor: AppointmentInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any>(coroutineContextProvider) {

    private val requestsLiveData = MutableLiveData<List<StigmatizedRequest>>()
    val requests: LiveData<List<StigmatizedRequest>> = requestsLiveData

    init {
        loadRequests()
    }

    private fun loadRequests() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            // postValue is needed here because this coroutine runs on the IO context, and setting
            // value directly is allowed only on the main thread.
            requestsLiveData.postValue(
                appointmentsInteractor.getStigmatizedRequests()
            )
            stopProgress()
        }
    }

    /**
     * Assigns value directly, which must happen on the main thread, as the adapter's click
     * listener does; id and symptomName become the details screen's arguments.
     */
    fun onRequestClicked(request: StigmatizedRequest) {
        navDirections.value = StigmatizedRequestsFragmentDirections
            .actionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment(
                request.id,
                request.symptomName
            )
    }
}
