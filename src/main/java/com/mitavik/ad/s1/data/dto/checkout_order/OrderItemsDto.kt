package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

/**
 * One item of an order. Every field defaults to null, so keys missing from the JSON stay null.
 */
data class OrderItemsDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("order_id")
    var orderId: Int? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("prescribed_quantity")
    var prescribedQuantity: Int? = null,
    @SerializedName("unit_price")
    var unitPrice: Float? = null,
    @SerializedName("sale_price")
    var salePrice: Float? = null,
    @SerializedName("total_amount")
    var totalAmount: Float? = null,
    @SerializedName("allow_save_for_later")
    var allowSaveForLater: Boolean? = null,
    @SerializedName("allow_quantity_increase")
    var allowQuantityIncrease: Boolean? = null,
    @SerializedName("allow_quantity_decrease")
    var allowQuantityDecrease: Boolean? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null
)
