/*
 * Holds the authorization token that Gson reads from a JSON authentication reply.
 */
package com.mitavik.ad.s1.data.dto.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthResponseDto(
    @SerializedName("authorization")
    var token: String? = null,
) : Serializable
