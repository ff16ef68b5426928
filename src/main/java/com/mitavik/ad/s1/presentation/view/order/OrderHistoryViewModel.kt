/*
 * Drives an order-history screen. On construction it fetches the order statuses and then the
 * orders through the interactor on the IO context, and publishes each list as a one-shot event
 * from the main context. Progress is started before each fetch and stopped after it returns.
 * setType forwards a chosen order type to observers, and navigateOrderDetail picks a destination
 * from the order's lock flag.
 */
package com.mitavik.ad.s1.presentation.view.order

import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.domain.interactors.checkout_order.CheckoutOrderInteractor
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.StatusOrderModel
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderHistoryViewModel constructor(
    coroutineContextProvider: CoroutineContextProvider,
    val checkoutOrderInteractor: CheckoutOrderInteractor
) : BaseViewModel<Any>(coroutineContextProvider) {
    val checkoutLiveData = SingleLiveEvent<List<CheckoutOrderModel>>()
    val statusOrderLiveData = SingleLiveEvent<List<StatusOrderModel>>()
    val type = SingleLiveEvent<Int>()


    init {
        getStatusOrder()
    }

    // Loads the order statuses first, then the orders themselves
    private fun getStatusOrder() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            val res = checkoutOrderInteractor.getStatusOrders()
            withContext(coroutineContextProvider.main()) {
                stopProgress()
                statusOrderLiveData.postValue(res)
                // Starting the order fetch here means it begins only after the status fetch has
                // returned.
                getOrders()
            }
        }
    }

    private fun getOrders() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            val res = checkoutOrderInteractor.getOrders()
            withContext(coroutineContextProvider.main()) {
                stopProgress()
                checkoutLiveData.postValue(res)
            }
        }
    }

    fun setType(orderType: Int) {
        type.postValue(orderType)
    }

    fun navigateOrderDetail(checkoutOrderModel: CheckoutOrderModel) {
        // Locked orders open the summary, which gets only the id; other orders open checkout with
        // the whole model. A null isLocked, or a null id on a locked order, throws
        // NullPointerException.
        if (checkoutOrderModel.isLocked!!)
            navDirections.postValue(
                OrderHistoryFragmentDirections.actionOrderHistoryFragmentToOrderSummary(
                    checkoutOrderModel.id!!
                )
            )
        else navDirections.postValue(
            OrderHistoryFragmentDirections.actionOrderHistoryFragmentToOrderCheckout(
                checkoutOrderModel
            )
        )
    }
}
