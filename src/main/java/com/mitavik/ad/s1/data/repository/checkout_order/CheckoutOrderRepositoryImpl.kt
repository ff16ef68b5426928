/*
 * Adapts checkout-order data-source calls into domain results: each method makes one data-source
 * call, branches on the returned Result, and on success hands the payload to the matching mapper.
 * Listing calls never throw, while single-order and payment-instrument calls throw on failure,
 * either EmptyBodyException for a successful response with a null body or the exception carried by
 * Result.Error. The class holds no mutable state, only the four injected dependencies, and no call
 * depends on another having run first.
 */
package com.mitavik.ad.s1.data.repository.checkout_order

import com.mitavik.ad.s1.data.datasources.api.rest.resources.checkout_order.CheckoutOrderDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderListMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.StatusOrderMapper
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.StatusOrderModel

class CheckoutOrderRepositoryImpl(
  val checkoutOrderDataSource: CheckoutOrderDataSource,
  val checkoutOrderMapper: CheckoutOrderMapper,
    val checkoutOrderListMapper: CheckoutOrderListMapper,
    val statusOrderMapper: StatusOrderMapper
) : CheckoutOrderRepository {

    // Listing calls fall back to an empty list on errors or a missing body
    override suspend fun getOrders(): List<CheckoutOrderModel> {
        val result = checkoutOrderDataSource.getOrders()
        return when (result) {
            is Result.Success -> result.data?.let { checkoutOrderListMapper.mapData(it) } ?: emptyList()
            is Result.Error ->  emptyList()
        }
    }
    /**
     * Uses statusOrderMapper, not the order list mapper, so status entries come out as
     * StatusOrderModel values.
     */
    override suspend fun getStatusOrders(): List<StatusOrderModel> {
        val result = checkoutOrderDataSource.getStatusOrders()
        return when (result) {
            is Result.Success -> result.data?.let { statusOrderMapper.mapData(it) } ?: emptyList()
            is Result.Error ->  emptyList()
        }
    }
    /**
     * Returns the order as mapped after the quantity change, so callers get fresh state without a
     * separate getOrderDetail call, but they must catch both exception paths.
     */
    override suspend fun saveOrderQuantity(
        orderId: Int, orderItemId: Int, quantity: Int
    ): CheckoutOrderModel {
        val result = checkoutOrderDataSource.saveOrderQuantity(orderId, orderItemId, quantity)
        when (result) {
            is Result.Success -> return checkoutOrderMapper.mapData(
                result.data ?: throw EmptyBodyException()
            )

            is Result.Error -> throw result.exception
        }
    }

    /**
     * apiUrl goes to the data source unchanged, so whatever address the caller holds decides which
     * action runs.
     */
    override suspend fun callNextAction(apiUrl: String): CheckoutOrderModel {
        val result = checkoutOrderDataSource.callNextAction(apiUrl)
        when (result) {
            is Result.Success -> return checkoutOrderMapper.mapData(
                result.data ?: throw EmptyBodyException()
            )

            is Result.Error -> throw result.exception
        }
    }

    override suspend fun getOrderDetail(orderId: Int): CheckoutOrderModel {
        val result = checkoutOrderDataSource.getOrderDetail(orderId)
        when (result) {
            is Result.Success -> return checkoutOrderMapper.mapData(
                result.data ?: throw EmptyBodyException()
            )

            is Result.Error -> throw result.exception
        }
    }

    /**
     * The payload is returned unmapped as Any?, yet a null body throws, so any returned value is
     * non-null and callers must cast it themselves.
     */
    override suspend fun savePaymentInstrument(
        name: String,
        paymentMethodId: String,
        gatewayToken: String,
        userId: Int,
        isDefault: Boolean
    ): Any? {
        val result = checkoutOrderDataSource.savePaymentInstrument(
            name,
            paymentMethodId,
            gatewayToken,
            userId,
            isDefault
        )
        when (result) {
            is Result.Success -> return result.data ?: throw EmptyBodyException()
            is Result.Error -> throw result.exception
        }
    }
}
