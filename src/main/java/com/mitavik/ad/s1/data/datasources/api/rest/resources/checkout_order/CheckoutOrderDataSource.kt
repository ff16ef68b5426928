/*
 * Defines the order operations as suspending calls that return Result; changing a quantity and
 * running a next action both return an order.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.checkout_order

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.data.dto.checkout_order.StatusOrderDto

interface CheckoutOrderDataSource  {
    suspend fun getOrders(): Result<List<CheckoutOrderDto>>

    suspend fun getStatusOrders(): Result<List<StatusOrderDto>>

    suspend fun getOrderDetail(orderId:Int):Result<CheckoutOrderDto>

    /**
     * orderId goes into the path, while orderItemId and quantity go into the request body.
     */
    suspend fun saveOrderQuantity(orderId: Int, orderItemId:Int,quantity:Int):Result<CheckoutOrderDto>

    /**
     * The implementation puts {api_prefix}/ in front of apiUrl, so pass only the rest of the path.
     */
    suspend fun callNextAction(apiUrl:String):Result<CheckoutOrderDto>

    suspend fun savePaymentInstrument(name: String,paymentMethodId: String,gatewayToken:String,
                                         userId:Int,isDefault:Boolean): Result<Any>

}
