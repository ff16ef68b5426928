/*
 * Drives the urgent payment step: it reads pay URLs and summary data from the navigation args,
 * verifies a payment callback URL, then confirms the reservation and reports the outcome through
 * single-shot events. Network work runs on the IO context, and results return on main, where
 * progress is stopped. getCallBack and confirmAppointment read summaryData, so args must have
 * arrived first.
 */
package com.mitavik.ad.s1.presentation.view.pay.urgent

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.ApiErrorException
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.models.appointment.PayUrls
import com.mitavik.ad.s1.domain.models.appointment.UrgentSummaryData
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class UrgentPaymentViewModel(
    application: Application,
    private val paymentInteractor: PaymentInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseAndroidViewModel<UrgentPaymentWebViewArgs>(
    coroutineContextProvider, application
) {

    val confirmedAction: SingleLiveEvent<Unit> = SingleLiveEvent()

    val alertError: SingleLiveEvent<String> = SingleLiveEvent()
    val alertNotSuccess: SingleLiveEvent<String> = SingleLiveEvent()
    val alertEvent: SingleLiveEvent<String> = SingleLiveEvent()

    lateinit var payUrls:PayUrls
    lateinit var summaryData:UrgentSummaryData

    /**
     * The lateinit fields are set only when argsLive emits a non-null value; until then, reading
     * them throws.
     */
    init {
        viewModelScope.launch {
            argsLive.asFlow().collect {
                it?.let {
                    payUrls = it.payment
                    summaryData = it.summaryData
                }
            }
        }
    }

    /**
     * On success this chains into confirmAppointment, which starts its own progress before this
     * call stops its own.
     */
    fun getCallBack(url: String) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val call = paymentInteractor.callBackPayment(url, summaryData.reservation.id)
            withContext(coroutineContextProvider.main()) {
                // A null response counts as failure, because null == true is false; its message
                // then posts as null.
                if (call?.success == true) {
                    confirmAppointment()
                } else {
                    alertNotSuccess.postValue(call?.message)
                }
                stopProgress()
            }
        }

    }

    fun confirmAppointment() {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            try {
                appointmentInteractor.confirmAppointment(summaryData.reservation.id)
                withContext(coroutineContextProvider.main()) {
                    confirmedAction.call()
                }
            } catch (ex: ApiErrorException) {
                // Only ApiErrorException is caught here, and a null errorMessage shows nothing;
                // any other error goes to handler, while finally still stops progress.
                ex.errorMessage?.let { alertEvent.postValue(it) }
            }finally { withContext(coroutineContextProvider.main()) { stopProgress() } }
        }
    }

    fun showConfirmaton()
    {
        // Setting navDirections requests the move to the urgent confirmation screen.
        navDirections.value =
            UrgentPaymentWebViewDirections.actionWebPayFragmentToUrgentConfirmationFragment()
    }
}
