/*
 * Keeps the confirmation screen's arguments through BaseViewModel and emits navigation directions
 * for the fragment to follow.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider

class OrderConfirmationViewModel(
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<OrderConfirmationFragmentArgs>(coroutineContextProvider) {
    /**
     * Setting navDirections makes the observing fragment navigate to order history.
     */
    fun navigateToOrderList() {
        navDirections.value = OrderConfirmationFragmentDirections.actionOrderConfirmationFragmentToOrderHistoryFragment()
    }
}
