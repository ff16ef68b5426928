/*
 * Gson fills one order, with its items, status and update time, from JSON.
 */
package com.mitavik.ad.s1.data.dto.testOrder

import com.google.gson.annotations.SerializedName

data class OrderDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName(value = "laboratory_id", alternate = ["imaging_id"])
    val laboratoryId: Int,
    @SerializedName("order_items")
    val orderItems: List<OrderItemDto>,
    @SerializedName("status")
    val status: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
