/*
 * Drives a payment step: arguments delivered through argsLive fill payUrls and appointmentId, and
 * getCallBack later sends a URL plus that appointmentId to the payment interactor on the IO
 * context. The result comes back on the main context as one-shot events: confirmedActionED on
 * success, or alertNotSuccess carrying the response message otherwise. The progress indicator
 * starts before the call and stops after the result is handled.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.models.appointment.PayUrls
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class PayViewModel constructor(
    application: Application,
    private val paymentInteractor: PaymentInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    coroutineContextProvider: CoroutineContextProvider,
) : BaseAndroidViewModel<PaymentWebViewArgs>(coroutineContextProvider, application) {
    /**
     * Set only when args arrive; reading it before then throws because it is lateinit.
     */
    lateinit var payUrls: PayUrls
    /**
     * Stays 0 until args are collected, so a callback sent before that carries 0.
     */
    var appointmentId: Int = 0
    val confirmedAction = SingleLiveEvent<Unit>()
    val confirmedActionED = SingleLiveEvent<Unit>()
    val alertError = SingleLiveEvent<String>()
    val alertNotSuccess = SingleLiveEvent<String>()

    init {
        viewModelScope.launch {
            argsLive.asFlow().collect {
                // Null args are skipped, so the previous values stay in place.
                it?.let {
                    payUrls = it.payment
                    appointmentId = it.appointmentId
                }
            }
        }
    }

    fun getCallBack(url: String) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val response = paymentInteractor.callBackPayment(url, appointmentId)

                withContext(coroutineContextProvider.main()) {
                    // A null response counts as failure, and its message then posts as null.
                    if (response?.success == true)
                    {   stopProgress()
                        confirmedActionED.call()
                    }else{
                        alertNotSuccess.postValue(response?.message)
                    }
                }
            stopProgress()
        }
    }

    private fun confirmAppointment() {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            appointmentInteractor.confirmAppointment(appointmentId)
            withContext(coroutineContextProvider.main()) {
                confirmedAction.call()
                stopProgress()
            }
        }
    }
}
