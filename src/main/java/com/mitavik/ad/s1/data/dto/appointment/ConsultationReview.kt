/*
 * Holds a review with its rating, comment, appointment id and negative tag ids, all mutable and
 * Serializable.
 */
package com.mitavik.ad.s1.data.dto.appointment

import java.io.Serializable

data class ConsultationReview(
        var id: Int,
        var rating: Double,
        var comment: String,
        var appointment_id: String,
        var negative_review_tag_ids: List<String>) : Serializable {
}
