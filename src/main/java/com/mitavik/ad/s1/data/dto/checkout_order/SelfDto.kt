/*
 * Holds one href string read from JSON; null when absent.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

data class SelfDto(@SerializedName("href") var href: String? = null)
