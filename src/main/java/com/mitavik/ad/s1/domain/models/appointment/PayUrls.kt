package com.mitavik.ad.s1.domain.models.appointment

import java.io.Serializable

/**
 * Where a payment goes on: the payment page the web view opens.
 */
data class PayUrls(val url: String) : Serializable
