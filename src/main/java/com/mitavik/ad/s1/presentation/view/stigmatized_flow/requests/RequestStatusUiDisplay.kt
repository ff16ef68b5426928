/*
 * Maps each request status to a pair of resource ids, a string for the label first and a colour
 * second.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequestStatusType

/**
 * Helper extension function to get display text and color for a request status
 */
fun StigmatizedRequestStatusType.getDisplayTextAndColor(): Pair<Int, Int> {
    // As the returned expression this when must be exhaustive, so a new status type will not
    // compile until it has a branch here.
    return when (this) {
        StigmatizedRequestStatusType.APPROVED ->
            R.string.approved_status to R.color.approvedStatusColor

        StigmatizedRequestStatusType.PENDING ->
            R.string.pending_status to R.color.pendingStatusColor

        StigmatizedRequestStatusType.REJECTED ->
            R.string.rejected_status to R.color.rejectedStatusColor

        StigmatizedRequestStatusType.COMPLETED ->
            R.string.completed_status to R.color.completedStatusColor
    }
}
