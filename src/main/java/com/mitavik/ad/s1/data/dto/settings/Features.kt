/*
 * Wraps an optional features params string from the settings payload.
 */
package com.mitavik.ad.s1.data.dto.settings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Features(
    @SerializedName("params")
    val params: String?
): Serializable
