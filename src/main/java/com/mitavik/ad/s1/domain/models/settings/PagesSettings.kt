/*
 * Holds nullable page text values and a support phone number with a default value, and implements
 * java.io.Serializable.
 */
package com.mitavik.ad.s1.domain.models.settings

import java.io.Serializable

data class PagesSettings(
    val faq:String?,
    val term:String?,
    val consent:String?,
    val privacy:String?,
    val emergency:String?,
    val supportPhone:String? = "+96500000000",
):Serializable
