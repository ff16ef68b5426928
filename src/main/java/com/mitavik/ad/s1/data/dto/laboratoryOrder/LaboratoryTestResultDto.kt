package com.mitavik.ad.s1.data.dto.laboratoryOrder

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.testOrder.FileDto

/**
 * The result of one ordered test, as an uploaded file.
 */
data class LaboratoryTestResultDto(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("file")
    val resultFileDto: FileDto,
    @SerializedName("order_item_id")
    val orderItemId: Int
)
