/*
 * Carries out each order operation by calling an api method inside a lambda handed to
 * safeApiResult with a text label; only the quantity body and the next-action URL need extra work
 * first.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.checkout_order

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.data.dto.checkout_order.StatusOrderDto

class CheckoutOrderDataSourceImpl(val api: AuthApiFunctions) : CheckoutOrderDataSource {

    override suspend fun getOrders(): Result<List<CheckoutOrderDto>> {
        return safeApiResult({ api.getOrdersAsync().await() }, "Order Api")
    }

    override suspend fun getStatusOrders(): Result<List<StatusOrderDto>> {
        return safeApiResult({ api.getStatusGroupAsync().await() }, "Status Order Api")

    }

    override suspend fun getOrderDetail(orderId: Int): Result<CheckoutOrderDto> {
        return safeApiResult({ api.getOrderDetailAsync(orderId).await() }, "Order Detail Api")
    }

    override suspend fun saveOrderQuantity(orderId: Int,orderItemId:Int,quantity:Int): Result<CheckoutOrderDto> {
        // The keys become the body field names; for example, orderItemId 7 with quantity 2 sends
        // {order_item_id=7, quantity=2}.
        val hashMap = HashMap<String,Int>();
        hashMap["order_item_id"] = orderItemId
        hashMap["quantity"] = quantity
        return safeApiResult({ api.setOrderQuantityAsync(orderId,hashMap).await() }, "Order Detail Api")
    }

    override suspend fun callNextAction(apiUrl: String): Result<CheckoutOrderDto> {
        return safeApiResult({
            // Adds the same {api_prefix} segment the annotated paths use, so "12/cancel" becomes
            // "{api_prefix}/12/cancel"; an apiUrl with a leading slash would give a double slash.
            api.callNextActionAsync("{api_prefix}/$apiUrl").await() }, "Next Action Detail Api")
    }

    override suspend fun savePaymentInstrument(name: String, paymentMethodId: String, gatewayToken: String, userId: Int, isDefault: Boolean): Result<Any> {
        // The arguments go by position, so they must follow setPaymentInstrumentAsync's order:
        // name, payment method id, gateway token, user id, default flag.
        return safeApiResult({
            api.setPaymentInstrumentAsync(
                name,paymentMethodId,gatewayToken,userId,isDefault).await()
        }, "Save Order Delivery Address")
    }

}
