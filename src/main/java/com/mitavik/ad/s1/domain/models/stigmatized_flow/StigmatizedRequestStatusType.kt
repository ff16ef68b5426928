/*
 * Maps statuses to lowercase serverValue strings; getByServerValue returns the matching constant,
 * or null for null or unknown input.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow

enum class StigmatizedRequestStatusType(private val serverValue: String) {

    APPROVED("approved"),
    PENDING("pending"),
    REJECTED("rejected"),
    COMPLETED("completed");

    companion object {

        fun getByServerValue(serverValue: String?) = StigmatizedRequestStatusType.values().find { status ->
            status.serverValue == serverValue
        }
    }
}
