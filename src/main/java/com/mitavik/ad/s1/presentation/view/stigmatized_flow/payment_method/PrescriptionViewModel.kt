/*
 * Exposes a list of payment method models through read-only LiveData, backed by a private mutable
 * holder. Loading starts from init, which means it begins as soon as the view model is
 * constructed. It runs on the IO context together with the base class handler, between
 * startProgress and stopProgress.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.interceptors.PrescriptionPaymentInteractor
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.model.PaymentMethodsModel
import com.mitavik.ad.s1.util.CoroutineContextProvider

import kotlinx.coroutines.launch

class PrescriptionViewModel(
    private val paymentInteractor: PrescriptionPaymentInteractor,
    private val countryInteractor: CountryInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any>(coroutineContextProvider) {

    // LiveData for payment methods

    private val paymentMethodsLiveData = MutableLiveData<List<PaymentMethodsModel>>()
    /**
     * Observers get the read-only view, so only this class can post new values.
     */
    val paymentMethods: LiveData<List<PaymentMethodsModel>> = paymentMethodsLiveData

    init {
        loadRequests()
    }

    private fun loadRequests() {
        // Adding handler to the IO context routes exceptions thrown in this coroutine to the base
        // class handler.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            stopProgress()
        }

    }

}
