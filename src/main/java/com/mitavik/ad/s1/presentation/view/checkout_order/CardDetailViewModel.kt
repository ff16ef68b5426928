/*
 * Saves a payment card for checkout. saveCheckoutPayment waits for the first navigation args, then
 * on the IO context sends the card name, token, the args' paymentId as text, the stored patient id
 * and the default flag to the interactor. Progress runs around the call, and
 * paymentInstrumentsEvent fires once the save returns.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.domain.interactors.checkout_order.CheckoutOrderInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class CardDetailViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    val checkoutOrderInteractor: CheckoutOrderInteractor,
     val preferencesDataSource: PreferencesDataSource
) : BaseViewModel<CardDetailFragmentArgs>(coroutineContextProvider) {


    /**
     * Holds an empty string after each completed save; observers act on the emission itself, since
     * the value carries nothing.
     */
    val paymentInstrumentsEvent: MutableLiveData<String> = MutableLiveData()


    fun saveCheckoutPayment(name : String,token: String,isDefault:Boolean) {
        viewModelScope.launch {
            // The first value argsLive emits supplies the paymentId for this save.
            argsLive.asFlow().take(1).collect { args ->
                    viewModelScope.launch(handler + coroutineContextProvider.io()) {
                        startProgress()
                        checkoutOrderInteractor.savePaymentInstrument(
                            name,
                            args.paymentId.toString(),
                            token,
                            preferencesDataSource.getIntFromPreferences("patient_id", 0),
                            isDefault
                        )

                        // postValue, not setValue, because this runs on an IO thread rather than
                        // the main thread.
                        paymentInstrumentsEvent.postValue("")

                            // Reached only when the save returns normally; if it throws, this step
                            // is skipped.
                            stopProgress()

                    }
            }
        }
    }


}
