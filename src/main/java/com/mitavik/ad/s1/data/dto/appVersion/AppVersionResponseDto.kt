/*
 * Gson-mapped version reply. Every parameter has a default, so missing JSON fields keep "" and
 * false.
 */
package com.mitavik.ad.s1.data.dto.appVersion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppVersionResponseDto(
    @SerializedName("version")
    var version: String = "",
    @SerializedName("supported")
    var supported: Boolean = false
) : Serializable
