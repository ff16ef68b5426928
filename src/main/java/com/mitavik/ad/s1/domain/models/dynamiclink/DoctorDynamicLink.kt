/*
 * Result of a doctor link, carrying the doctor's id.
 */
package com.mitavik.ad.s1.domain.models.dynamiclink

data class DoctorDynamicLink(val id: Int) : DynamicLinkResult
