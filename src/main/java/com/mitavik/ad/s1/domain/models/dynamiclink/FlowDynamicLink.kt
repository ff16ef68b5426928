/*
 * Result of a flow link, carrying the flow's id.
 */
package com.mitavik.ad.s1.domain.models.dynamiclink

data class FlowDynamicLink(val id: Int) : DynamicLinkResult
