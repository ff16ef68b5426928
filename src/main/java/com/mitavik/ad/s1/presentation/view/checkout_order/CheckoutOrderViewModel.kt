/*
 * Backs the checkout order screen: it loads the order detail whenever fragment arguments arrive,
 * saves item quantities, calls a next-action URL and sets navigation directions for the delivery,
 * summary, payment and web-pay screens. Each network call starts progress, runs on the IO context
 * with the shared handler, then stops progress and posts its result from the main context.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.checkout_order.CheckoutOrderInteractor
import com.mitavik.ad.s1.domain.models.appointment.PayUrls
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class CheckoutOrderViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    val checkoutOrderInteractor: CheckoutOrderInteractor
) : BaseViewModel<CheckoutOrderFragmentArgs>(coroutineContextProvider) {

    /**
     * Fed by both the argument-driven order load and quantity saves, so observers see the latest
     * order from either source.
     */
    val checkoutLiveData = SingleLiveEvent<CheckoutOrderModel>()
    /**
     * Receives only results of callNextAction, kept apart from checkoutLiveData so the two can be
     * observed separately.
     */
    val nextActionLiveData = SingleLiveEvent<CheckoutOrderModel>()

    fun navigateToManageAddress(orderId: Int) {
        navDirections.value =
            CheckoutOrderFragmentDirections.actionCheckoutFragmentToDeliveryDetailsFragment(
                orderId
            )
    }

    fun saveOrderQuantity(orderId: Int, orderItemId: Int, quantity: Int) {
        startProgress()
        // The handler is combined with the IO context so the interactor call runs off the main
        // thread.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val model = checkoutOrderInteractor.saveOrderQuantity(orderId, orderItemId, quantity)
            withContext(coroutineContextProvider.main()) {
                stopProgress()
                checkoutLiveData.postValue(model)
            }
        }
    }

    fun navigateToSummary(orderId: Int) {
        navDirections.value =
            CheckoutOrderFragmentDirections.actionCheckoutOrderFragmentToOrderSummary(orderId)
    }

    fun navigateToPayment(orderId: Int, checkoutOrderModel: CheckoutOrderModel) {
        // A null paymentMethodId is passed on as an empty string.
        navDirections.value =
            CheckoutOrderFragmentDirections.actionCheckoutOrderFragmentToPaymentMethodFragment(
                orderId,
                checkoutOrderModel.paymentMethodId ?: ""
            )
    }

    /**
     * orderId is not passed on; only apiUrl reaches the interactor.
     */
    fun callNextAction(orderId: Int,  apiUrl:String) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val model = checkoutOrderInteractor.callNextAction(apiUrl)
            withContext(coroutineContextProvider.main()) {
                stopProgress()
                nextActionLiveData.postValue(model)
            }
        }
    }

    fun goToWebView(checkoutOrderModel: CheckoutOrderModel) {
        // Passes 0 as the first argument, with PayUrls built from the model's next action url.
        navDirections.value =
            CheckoutOrderFragmentDirections.actionCheckoutOrderFragmentToWebPayFragment(
                0,
                PayUrls(checkoutOrderModel.nextAction!!.url!!)
            )
    }

    fun gotToConfirmation(checkoutOrderModel: CheckoutOrderModel) {
    }

    init {
        // Loads the order detail each time new fragment arguments arrive
        viewModelScope.launch {
            startProgress()
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                // Collection continues for every new args value, so each emission reloads the
                // order; startProgress runs once before collecting, while stopProgress runs after
                // every load.
                argsLive.asFlow().collect { checkoutOrderArgs ->
                    val model =
                        checkoutOrderInteractor.getOrderDetail(orderId = checkoutOrderArgs.checkoutModel.id!!)
                    withContext(coroutineContextProvider.main()) {
                        stopProgress()
                        checkoutLiveData.postValue(model)
                    }
                }
            }
        }
    }
}
