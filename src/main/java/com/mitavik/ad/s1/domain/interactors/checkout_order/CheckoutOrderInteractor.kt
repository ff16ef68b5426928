/*
 * Declares the checkout order operations: listing orders and statuses, reading one order, changing
 * an item's quantity, following a next action by URL and saving a payment instrument.
 */
package com.mitavik.ad.s1.domain.interactors.checkout_order

import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.StatusOrderModel

interface CheckoutOrderInteractor {

    suspend fun getOrders() : List<CheckoutOrderModel>

    suspend fun getStatusOrders() : List<StatusOrderModel>

    suspend fun getOrderDetail(orderId:Int): CheckoutOrderModel

    suspend fun saveOrderQuantity(orderId: Int, orderItemId: Int, quantity: Int): CheckoutOrderModel

    /**
     * The caller supplies the URL to call, and the result is the order as returned after that
     * action.
     */
    suspend fun callNextAction(apiUrl :String) : CheckoutOrderModel

    /**
     * The declared return type is Any?, so callers must check the result's type and nullness
     * themselves.
     */
    suspend fun savePaymentInstrument(name: String, paymentMethodId : String, gatewayToken : String, userId: Int, isDefault: Boolean): Any?
}
