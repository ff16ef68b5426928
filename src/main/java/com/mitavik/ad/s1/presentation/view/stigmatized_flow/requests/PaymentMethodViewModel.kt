/*
 * Loads the payment methods for the country code stored in preferences each time new fragment
 * arguments arrive, and starts or confirms an appointment payment through the appointment
 * interactor. Network calls run on the io context with the shared handler, between startProgress
 * and stopProgress. Results reach the screen through the requestDetails LiveData and the one-shot
 * webPayAction and alertNotSuccess events.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.PrescriptionPaymentFragmentArgs
import com.mitavik.ad.s1.domain.models.appointment.PaymentMethodInfo
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class PaymentMethodViewModel(private val appointmentInteractorImpl: AppointmentInteractor,
                             coroutineContextProvider: CoroutineContextProvider,
                             private val preferencesDataSource: PreferencesDataSource,
                             application: Application) :
    BaseAndroidViewModel<PrescriptionPaymentFragmentArgs>(coroutineContextProvider, application) {

    private var prescriptionInfo: PrescriptionInfo? = null
    /**
     * Preferences key read in loadRequestDetails; the value stored under it is sent as the country
     * code for the payment method query.
     */
    val COUNTRY_CODE_KEY = "selectedCountryCode"

    private val requestDetailsLiveData = MutableLiveData<ArrayList<PaymentMethodInfo>>()
   val showPayNowEvent = SingleLiveEvent<Unit>()
    val requestDetails: LiveData<ArrayList<PaymentMethodInfo>> = requestDetailsLiveData

    /**
     * Fires once for each initPayment result so the screen can act on the payment status.
     */
    val webPayAction = SingleLiveEvent<PaymentStatus>()
    val alertNotSuccess = SingleLiveEvent<String>()

    init {


        viewModelScope.launch {
            // Collects every emission of the arguments, so each new set triggers a fresh load;
            // collection stops when viewModelScope is cancelled.
            argsLive.asFlow().collect{
                 val prescriptionInfo = it.prescriptionInfo
                loadRequestDetails(prescriptionInfo)
            }
        }
    }

     fun loadRequestDetails(prescriptionInfo: PrescriptionInfo) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()

            val countryCode = preferencesDataSource.getStringFromPreferences(COUNTRY_CODE_KEY)
            // The non-null assertion requires a country code saved under COUNTRY_CODE_KEY
            // beforehand; with none stored it throws.
            val paymentMethods =  appointmentInteractorImpl.getPaymentMethods(countryCode!!)
            // Uses postValue rather than value because this coroutine runs on the io context, not
            // the main thread.
            requestDetailsLiveData.postValue(paymentMethods)
            stopProgress()

        }
    }

    fun getCallBack( url: String,appointmentId: Int){
        // Progress starts on the caller's thread before launch and is stopped from the io context
        // once the callback request returns.
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val result = appointmentInteractorImpl.callBackPayment(url,appointmentId)
            withContext(coroutineContextProvider.main()) {
                // Only a failed result raises an alert with the server message; a successful
                // callback emits nothing.
                if (!result.success){
                    alertNotSuccess.postValue(result.message)
                }
            }
            stopProgress()
        }
    }
        fun callPaymentWebView(paymentMethodInfo: PaymentMethodInfo, appointmentId: Int) {
                startProgress()
                viewModelScope.launch(handler + coroutineContextProvider.io()) {
                    val result = appointmentInteractorImpl.initPayment(appointmentId,paymentMethodInfo.externalId)
                    // Switches to the main thread so the event can be set directly with value
                    // instead of postValue.
                    withContext(Dispatchers.Main) {
                        stopProgress()
                        webPayAction.value = result
                    }
                }
            }


}
