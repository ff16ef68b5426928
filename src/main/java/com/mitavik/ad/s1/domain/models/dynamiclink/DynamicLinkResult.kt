/*
 * Common marker type for link results; it declares no members.
 */
package com.mitavik.ad.s1.domain.models.dynamiclink

interface DynamicLinkResult
