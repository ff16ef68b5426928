/*
 * Plain data holder for one precaution entry; position is its only nullable field.
 */
package com.mitavik.ad.s1.data.dto.precaution

data class PrecautionDataDto(
    val id: Int,
    val name: String,
    val description: String,
    val link: String,
    val icon: String,
    val position: Int?,
    val active: Boolean
)
