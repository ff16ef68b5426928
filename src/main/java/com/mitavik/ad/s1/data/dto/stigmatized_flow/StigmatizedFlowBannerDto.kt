package com.mitavik.ad.s1.data.dto.stigmatized_flow

import com.google.gson.annotations.SerializedName

/**
 * A banner of a health flow. It may point at a symptom of the flow.
 */
data class StigmatizedFlowBannerDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("symptom")
    val symptom: SymptomDto? = null
)
