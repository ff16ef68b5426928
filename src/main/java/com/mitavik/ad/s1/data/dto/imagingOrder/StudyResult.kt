/*
 * Holds one versioned result for an order item, with string timestamps; file and link may be null.
 */
package com.mitavik.ad.s1.data.dto.imagingOrder

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.testOrder.FileDto

/**
 * Gson maps the file key to resultFileDto.
 */
data class StudyResult(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("file")
    val resultFileDto: FileDto?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("order_item_id")
    val orderItemId: Int,
    @SerializedName("shared_at")
    val sharedAt: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("link")
    val link: String?
)
