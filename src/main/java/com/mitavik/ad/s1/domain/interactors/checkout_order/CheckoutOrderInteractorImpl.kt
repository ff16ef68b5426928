/*
 * Implements the checkout interactor by forwarding each call, with its arguments unchanged, to
 * CheckoutOrderRepository from the data layer. Every return type is inferred from the repository
 * method, so changing a repository signature can break conformance with this interface.
 */
package com.mitavik.ad.s1.domain.interactors.checkout_order

import com.mitavik.ad.s1.data.repository.checkout_order.CheckoutOrderRepository

class CheckoutOrderInteractorImpl(val checkoutOrderRepository: CheckoutOrderRepository) : CheckoutOrderInteractor {
    override suspend fun getOrders() = checkoutOrderRepository.getOrders()

    override suspend fun getStatusOrders() = checkoutOrderRepository.getStatusOrders()

    override suspend fun getOrderDetail(orderId: Int) = checkoutOrderRepository.getOrderDetail(orderId)

    /**
     * The quantity is forwarded without checks, so zero or negative values reach the repository as
     * given.
     */
    override suspend fun saveOrderQuantity(orderId: Int, orderItemId: Int, quantity: Int) = checkoutOrderRepository.saveOrderQuantity(orderId, orderItemId,quantity)

    override suspend fun callNextAction(apiUrl : String) = checkoutOrderRepository.callNextAction(apiUrl)

    /**
     * The inferred repository result must fit the interface's Any? type.
     */
    override suspend fun savePaymentInstrument(name: String, paymentMethodId : String, gatewayToken : String, userId: Int, isDefault: Boolean) = checkoutOrderRepository.savePaymentInstrument(name,paymentMethodId,gatewayToken,userId,isDefault)
}
