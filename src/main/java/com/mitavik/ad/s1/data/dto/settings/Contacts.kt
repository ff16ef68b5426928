/*
 * Wraps an optional support contact string from the settings payload.
 */
package com.mitavik.ad.s1.data.dto.settings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Contacts(
    @SerializedName("support")
    val support: String?
): Serializable
