/*
 * Reads the JSON flagged key, leaving null when it is absent.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

data class RiskDto(@SerializedName("flagged") var flagged: Boolean? = null)
