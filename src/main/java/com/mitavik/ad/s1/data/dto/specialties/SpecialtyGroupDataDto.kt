package com.mitavik.ad.s1.data.dto.specialties

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A specialty group with its specialties. specialties is mutable so the sorter can order it in
 * place.
 */
data class SpecialtyGroupDataDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("group_name")
    val group_name: String,
    @SerializedName("specialties")
    val specialties: MutableList<SpecialtyDataDto>,
    @SerializedName("is_single")
    val isSingle: Boolean = false,
    @SerializedName("icon")
    val icon: String?
) : Serializable
