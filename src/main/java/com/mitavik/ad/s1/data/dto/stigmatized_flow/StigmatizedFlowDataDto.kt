package com.mitavik.ad.s1.data.dto.stigmatized_flow

import com.google.gson.annotations.SerializedName

/**
 * Response of a single flow request, which wraps the flow.
 */
data class StigmatizedFlowDataDto(
    @SerializedName("stigmatized_flow")
    val stigmatizedFlow: StigmatizedFlowDto
)
