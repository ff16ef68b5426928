/*
 * Gson fills one item of an order from JSON.
 */
package com.mitavik.ad.s1.data.dto.testOrder

import com.google.gson.annotations.SerializedName

data class OrderItemDto(
    @SerializedName("collection_date")
    val collectionDate: String?,
    @SerializedName("fasting")
    val fasting: Boolean?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("indication")
    val indication: String,
    @SerializedName(value = "test_id", alternate = ["study_id"])
    val testId: Int,
    @SerializedName("urgent")
    val urgent: Boolean
)
