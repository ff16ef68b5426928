/*
 * Result of a banner link, carrying its flow and banner ids.
 */
package com.mitavik.ad.s1.domain.models.dynamiclink

data class BannerDynamicLink(
    val flowId: Int,
    val bannerId: Int
) : DynamicLinkResult
