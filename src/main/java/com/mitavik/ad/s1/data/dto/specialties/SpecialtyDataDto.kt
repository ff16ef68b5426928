package com.mitavik.ad.s1.data.dto.specialties

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One specialty inside a specialty group.
 */
data class SpecialtyDataDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("active")
    val active: Boolean
) : Serializable
