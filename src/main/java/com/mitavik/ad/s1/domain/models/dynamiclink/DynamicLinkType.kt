/*
 * Type strings that tell doctor, flow and banner links apart.
 */
package com.mitavik.ad.s1.domain.models.dynamiclink

object DynamicLinkType {
    const val DOCTOR_DYNAMIC_LINK = "doctor"
    const val FLOW_DYNAMIC_LINK = "flow"
    const val BANNER_DYNAMIC_LINK = "banner"
}
