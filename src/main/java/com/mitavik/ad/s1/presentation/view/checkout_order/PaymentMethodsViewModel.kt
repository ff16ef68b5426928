/*
 * Drives the checkout screen where the user picks how to pay. When it is created it loads the
 * payment methods for the country code stored in preferences. The screen then calls its methods to
 * load saved payment instruments, submit a chosen method and instrument, request an off-site
 * payment URL, report a payment callback, or start a web payment. Network calls run on the IO
 * context with the base class's handler, and their results reach observers through LiveData or
 * one-shot events, mostly wrapped in startProgress and stopProgress.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.models.appointment.PaymentMethodInfo
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentInstrumentModel
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentMethodsViewModel(
        private val appointmentInteractorImpl: AppointmentInteractor,
        coroutineContextProvider: CoroutineContextProvider,
        private val preferencesDataSource: PreferencesDataSource,
        application: Application) :
        BaseAndroidViewModel<Any>(coroutineContextProvider, application) {
    /**
     * Preference key under which the selected country code is read when payment methods load.
     */
    val COUNTRY_CODE_KEY = "selectedCountryCode"

    //Reactive livedata object to load and set in observers for payment methods
    private val requestDetailsLiveData = MutableLiveData<java.util.ArrayList<PaymentMethodInfo>>()
    private val paymentInstrumentsLiveData = MutableLiveData<ArrayList<PaymentInstrumentModel>>()
    val showPayNowEvent = SingleLiveEvent<Unit>()

    val requestDetails: LiveData<java.util.ArrayList<PaymentMethodInfo>> = requestDetailsLiveData
    val paymentInstruments: LiveData<ArrayList<PaymentInstrumentModel>> = paymentInstrumentsLiveData
    val webPayAction = SingleLiveEvent<PaymentStatus>()
    val alertNotSuccess = SingleLiveEvent<String>()
    /**
     * Unlike the SingleLiveEvent fields, this is a plain MutableLiveData, so it keeps its last
     * value and hands it to observers that subscribe later.
     */
    val savePaymentEvent = MutableLiveData<CheckoutOrderModel>()
    val savePaymentUrlEvent = SingleLiveEvent<CheckoutOrderModel>()

    /**
     * Loading starts as soon as the ViewModel is constructed, so the screen never has to request
     * the method list.
     */
    init {
        viewModelScope.launch {
            loadRequestDetails()
        }
    }

    /**
     * The country code is read on the IO context, and the list is published with postValue because
     * this coroutine is not on the main thread.
     */
    private fun loadRequestDetails() {
        viewModelScope.launch(coroutineContextProvider.io() + handler) {
            startProgress()
            // The selected country's code comes from preferences, "" when none is stored.
            val list = appointmentInteractorImpl.getPaymentMethods(
                            preferencesDataSource.getStringFromPreferences(
                                    COUNTRY_CODE_KEY, ""))
            requestDetailsLiveData.postValue(list)
            stopProgress()
        }
    }

    /**
     * Unlike the other loads, this one shows no progress indicator.
     */
    fun loadPaymentInstruments(){
        viewModelScope.launch (coroutineContextProvider.io() + handler){
            val dataList = appointmentInteractorImpl.getPaymentInstruments()
            paymentInstrumentsLiveData.postValue(dataList)
        }
    }

    fun setPayment(orderId: Int, paymentMethodId:String , paymentInstrumentId:String){
        viewModelScope.launch (coroutineContextProvider.io() + handler){
            startProgress()
            val response = appointmentInteractorImpl.setPayment(orderId,paymentMethodId,paymentInstrumentId)
            // The result is posted only after switching to the main context; postValue still
            // delivers it asynchronously.
            withContext(coroutineContextProvider.main()) {
                savePaymentEvent.postValue(response)
                stopProgress()
            }
        }
    }
    fun setOffSitePaymentUrl(orderId: Int){
        viewModelScope.launch (coroutineContextProvider.io() + handler) {
            startProgress()
            val response = appointmentInteractorImpl.setOffSitePayment(orderId)
            withContext(coroutineContextProvider.main()) {
                savePaymentUrlEvent.postValue(response)
                stopProgress()
            }
        }
        }

        /**
         * Progress starts on the caller's thread before the coroutine is launched, and it stops
         * after the main-context block returns.
         */
        fun getCallBack(url: String, appointmentId: Int) {
            startProgress()
            viewModelScope.launch(coroutineContextProvider.io() + handler) {
                val callback = appointmentInteractorImpl.callBackPayment(url, appointmentId)
                withContext(coroutineContextProvider.main()) {
                    // An alert is raised only for a failed callback, carrying the message the
                    // interactor returned; a successful callback emits nothing.
                    if (!callback.success)
                        alertNotSuccess.postValue(callback.message)
                }
                stopProgress()
            }
        }

        /**
         * Navigates synchronously through the base class's navDirections with no network call,
         * passing the external id and SDK key to the card detail screen.
         */
        fun showCardDetail(externalId: Int, sdkKey: String){
            navDirections.value =
                    PaymentMethodsFragmentDirections.actionPaymentMethodFragmentToCardDetailFragment(externalId, sdkKey)
        }

        fun callPaymentWebView(paymentMethodInfo: PaymentMethodInfo, appointmentId: Int) {
            startProgress()
            viewModelScope.launch(coroutineContextProvider.io() + handler) {
                val status = appointmentInteractorImpl.initPayment(appointmentId, paymentMethodInfo.externalId)
                // Assigning .value (setValue) needs the main thread, so this switches to
                // Dispatchers.Main directly rather than using the provider's main context.
                withContext(Dispatchers.Main) {
                    stopProgress()
                    webPayAction.value = status
                }
            }

        }
}
