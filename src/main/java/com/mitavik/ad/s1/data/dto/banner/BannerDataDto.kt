/*
 * Banner display fields kept as a Serializable value; only position may be null.
 */
package com.mitavik.ad.s1.data.dto.banner

import java.io.Serializable

data class BannerDataDto(
    val id: Int,
    val name: String,
    val title: String,
    val link: String,
    val icon: String,
    val position: Int?,
    val active: Boolean,
    val background: String
) : Serializable
