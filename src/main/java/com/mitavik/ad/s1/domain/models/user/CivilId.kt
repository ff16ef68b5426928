/*
 * Links to a civil ID card's two sides: front optional, back required.
 */
package com.mitavik.ad.s1.domain.models.user

data class CivilId(
    val linkFrontSide: String? = null,
    val linkBackSide: String,
)
