/*
 * Raw link content: its URL, type string and query parameters.
 */
package com.mitavik.ad.s1.domain.models.dynamiclink

data class DynamicLinkData(
    val link: String,
    val type: String,
    val queryParameters: Map<String, Any>
)
