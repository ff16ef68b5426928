/*
 * Contract for checkout-order data access, in which every operation suspends. The signatures carry
 * no error result type.
 */
package com.mitavik.ad.s1.data.repository.checkout_order

import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.StatusOrderModel

interface CheckoutOrderRepository {
    suspend fun getOrders(): List<CheckoutOrderModel>
    suspend fun getStatusOrders(): List<StatusOrderModel>
    suspend fun getOrderDetail(orderId: Int): CheckoutOrderModel
    suspend fun saveOrderQuantity(orderId: Int, orderItemId: Int, quantity: Int): CheckoutOrderModel
    suspend fun callNextAction(apiUrl: String): CheckoutOrderModel
    /**
     * Unlike the order calls above, this one returns Any?, so callers get no typed model and must
     * handle null.
     */
    suspend fun savePaymentInstrument(
        name: String,
        paymentMethodId: String,
        gatewayToken: String,
        userId: Int,
        isDefault: Boolean
    ): Any?
}
