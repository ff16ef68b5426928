/*
 * Pairs a service name and an Int icon reference with its HomeServiceType category.
 */
package com.mitavik.ad.s1.domain.models.home

data class HomeService(
    val name: String,
    val iconSource: Int,
    val type: HomeServiceType,
)
