/*
 * Turns the order id in each set of fragment arguments into order details and hands them to the
 * screen. A coroutine collects argsLive from BaseViewModel, with the base class's handler added to
 * its context. It fetches the detail through CheckoutOrderInteractor on the IO context, then posts
 * it to checkoutLiveData from the main context.
 */
package com.mitavik.ad.s1.presentation.view.order

import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.checkout_order.CheckoutOrderInteractor
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class OrderSummaryViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    val checkoutOrderInteractor: CheckoutOrderInteractor
) : BaseViewModel<OrderSummaryFragmentArgs>(coroutineContextProvider) {
    val checkoutLiveData =
        SingleLiveEvent<CheckoutOrderModel>()

    init {
        viewModelScope.launch {
            // Load the order on the IO context each time new fragment args arrive
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                // Each value emitted by argsLive leads to one interactor call and one post to
                // checkoutLiveData.
                argsLive.asFlow().collect {
                   val result = checkoutOrderInteractor.getOrderDetail(it.orderId)
                    withContext(coroutineContextProvider.main()){
                        checkoutLiveData.postValue(result)
                    }
                }
            }
        }
    }
}
