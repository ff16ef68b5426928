/*
 * Query keys naming the doctor, flow and banner ids in link URLs.
 */
package com.mitavik.ad.s1.domain.models.dynamiclink

class DynamicLinkQueryParameterName {
    companion object {
        const val DOCTOR_ID_URL_QUERY_NAME = "doctor_id"
        const val FLOW_ID_URL_QUERY_NAME = "flow_id"
        const val BANNER_ID_URL_QUERY_NAME = "banner_id"
    }
}
