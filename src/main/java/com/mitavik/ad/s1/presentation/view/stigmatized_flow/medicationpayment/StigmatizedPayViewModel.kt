/*
 * Backs a payment web view screen by keeping the payment URLs and summary from its screen
 * arguments and turning a payment callback URL into a success or failure event. The init block
 * stores both values from the arguments, and getCallBack then reads the appointment id from
 * summaryData. getCallBack runs the payment interactor on the IO context, then switches to the
 * main context to fire one-shot events that the screen observes.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.models.appointment.PayUrls
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class StigmatizedPayViewModel(
    application: Application,
    private val paymentInteractor: PaymentInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    coroutineContextProvider: CoroutineContextProvider) : BaseAndroidViewModel<StigmatizedPaymentWebViewArgs>(coroutineContextProvider,application) {

    /**
     * lateinit means that any read before the arguments arrive throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payUrls: PayUrls
    lateinit var summaryData: SummaryData
    val confirmedAction: SingleLiveEvent<Unit> = SingleLiveEvent()
    val alertError = SingleLiveEvent<String>()
    val alertNotSuccess = SingleLiveEvent<String>()


    init {
        viewModelScope.launch {
            // Each new arguments value overwrites both fields, so the latest arguments always win.
            argsLive.asFlow().collect {
                payUrls = it.payment
                summaryData = it.summaryData
            }
        }
    }


    fun getCallBack(url: String) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val callback = paymentInteractor.callBackPayment(
                url,
                this@StigmatizedPayViewModel.summaryData.reservation.appointmentId
            )
            withContext(coroutineContextProvider.main()) {
                // A null callback and a success of false or null all take the failure branch.
                if (callback?.success == true) confirmedAction.call()
                else {
                    // The posted message may itself be null when the callback is null.
                    alertNotSuccess.postValue(callback?.message)

                }
            }
            // Reached only if the interactor call and the main-context block finish without
            // throwing.
            stopProgress()
        }
    }


}
