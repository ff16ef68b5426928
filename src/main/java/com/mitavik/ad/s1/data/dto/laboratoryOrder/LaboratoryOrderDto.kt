package com.mitavik.ad.s1.data.dto.laboratoryOrder

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.testOrder.OrderDto

/**
 * A laboratory order: the laboratory, the order with its items, the tests offered and the results
 * uploaded so far.
 */
data class LaboratoryOrderDto(
    @SerializedName("laboratory")
    val laboratory: LaboratoryDto,
    @SerializedName("order")
    val order: OrderDto,
    @SerializedName("tests")
    val tests: List<LaboratoryTestDto>,
    @SerializedName("test_results")
    val testResults: List<LaboratoryTestResultDto>
)
