/*
 * Models one line of a checkout order, linked by orderId, with quantities, prices, an image and
 * flags for changing quantity or saving for later.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so an instance can be built empty.
 */
data class OrderItems(
    var id: Int? = null,
    var title: String? = null,
    var description: String? = null,
    var orderId: Int? = null,
    var quantity: Int? = null,
    var prescribedQuantity: Int? = null,
    var unitPrice: Float? = null,
    var salePrice: Float? = null,
    var totalAmount: Float? = null,
    var allowSaveForLater: Boolean? = null,
    var allowQuantityIncrease: Boolean? = null,
    var allowQuantityDecrease: Boolean? = null,
    var imageUrl: String? = null

) : Serializable
