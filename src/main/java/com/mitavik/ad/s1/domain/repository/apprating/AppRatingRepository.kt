/*
 * Submits a rating for an appointment with a comment and negative review tags, and fetches the
 * review tags as AppRating items.
 */
package com.mitavik.ad.s1.domain.repository.apprating

import com.mitavik.ad.s1.domain.models.AppRating

interface AppRatingRepository {
    suspend fun submitRating(
        id: Int,
        rating: Float,
        appointment_id: Int,
        comment: String,
        negativeReviewTag: List<String>
    )

    suspend fun getReviewTags() : List<AppRating>
}
