/*
 * Serializable payment status whose paymentUrl comes from the JSON url key and may be null, as may
 * message.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentStatusDto(
    @SerializedName("url") val paymentUrl: String?,
    val status: String,
    val message:String?
): Serializable
