package com.mitavik.ad.s1.data.dto.stigmatized_flow

import com.google.gson.annotations.SerializedName

/**
 * A health flow with its symptoms. Every field but id may be absent.
 */
data class StigmatizedFlowDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("symptoms")
    val symptoms: List<SymptomDto>? = null
)
