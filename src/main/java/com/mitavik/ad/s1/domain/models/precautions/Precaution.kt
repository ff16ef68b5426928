/*
 * Holds one precaution's icon, text, link, optional position and active flag.
 */
package com.mitavik.ad.s1.domain.models.precautions

data class Precaution(
    val id: Int,
    val icon: String,
    val name: String,
    val description: String,
    val link: String,
    val position: Int?,
    val active:Boolean
)
