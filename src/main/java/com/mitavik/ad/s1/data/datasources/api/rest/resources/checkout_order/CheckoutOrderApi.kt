/*
 * Declares the Retrofit endpoints for the orders list and status groups, for reading one order and
 * changing an item quantity, for following a server-supplied action URL and for saving a payment
 * instrument, each as a Deferred Response.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.checkout_order

import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.data.dto.checkout_order.StatusOrderDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface CheckoutOrderApi  {
    @GET("{api_prefix}/orders")
    fun getOrdersAsync(): Deferred<Response<List<CheckoutOrderDto>>>

    @GET("{api_prefix}/orders/status_groups")
    fun getStatusGroupAsync(): Deferred<Response<List<StatusOrderDto>>>

    @GET("{api_prefix}/orders/{id}")
    fun getOrderDetailAsync(@Path("id") orderId: Int): Deferred<Response<CheckoutOrderDto>>

    /**
     * The order id fills the {id} segment, and the map becomes the request body.
     */
    @POST("{api_prefix}/orders/{id}/set_order_item_quantity")
    fun setOrderQuantityAsync(@Path("id") id: Int,@Body hashMap: HashMap<String,Int>): Deferred<Response<CheckoutOrderDto>>

    @POST
    fun callNextActionAsync(@Url url :String): Deferred<Response<CheckoutOrderDto>>
    
    /**
     * The five fields are sent as a form-encoded body, and the response body is typed only as Any.
     */
    @FormUrlEncoded
    @POST("{api_prefix}/payment_instruments")
    fun setPaymentInstrumentAsync(
        @Field("name") name: String,
        @Field("payment_method_id") paymentMethodId : String,
        @Field("gateway_token") gatewayToken: String,
        @Field("user_id") userId : Int,
        @Field("is_default") isDefault:Boolean
    ): Deferred<Response<Any>>

}
