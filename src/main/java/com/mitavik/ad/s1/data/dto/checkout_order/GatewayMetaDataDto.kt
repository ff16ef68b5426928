/*
 * Maps a Gson response envelope of success flag, message and validation-error text, with the
 * payload in Data, which stays an empty DataDto when that key is absent.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

data class GatewayMetaDataDto(
    @SerializedName("IsSuccess")
    var IsSuccess: Boolean? = null,
    @SerializedName("Message")
    var Message: String? = null,
    @SerializedName("ValidationErrors")
    var ValidationErrors: String? = null,
    @SerializedName("Data")
    var Data: DataDto? = DataDto()
)
